/*
 * Holds the game's user-facing text as static String arrays, one array per message, where slot 0
 * is English and slot 1 is Russian. The only mutable state is the shared static currentIndex,
 * which starts at 0 and so selects the English slot; this class never reads it or checks its
 * range. Arrays whose text contains % or %1 and %2 are templates, and the numbers are substituted
 * by code outside this class. Two arrays do not follow the two-slot pattern and cannot be indexed
 * by language the same way.
 */
package com.dalvatix.farm_adventure_match_2.assets2;

/**
 * Every member is static, so the class acts as a namespace and nothing needs an instance of it.
 */
public class LocalizedText
{
	/**
	 * Public, static and non-final, so any code can change it, and every later read sees the
	 * change. Only 0 and 1 are valid for the two-slot arrays; using 2 or a negative value as an
	 * index into an array such as playLabel, whose length is 2, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int currentIndex = 0;

	/**
	 * final fixes only the array reference, so elements can still be reassigned (for example
	 * playLabel[0] = ...), and such a change is global. The trailing comma after the last element
	 * is legal Java and adds no empty slot, so the length stays 2.
	 */
	public final static String[] playLabel = {

		"Play", "Играть",
	};

	public final static String[] aboutLabel = {

		"About", "Авторы",
	};

	public final static String[] classicLabel = {

		"Classic", "Классика",
	};

	public final static String[] arcadeLabel = {

		"Arcade", "Аркада",
	};

	public final static String[] timeLabel = {

		"Time", "Время",
	};

	public final static String[] backLabel = {

		"Back", "Назад",
	};

	public final static String[] recordLabel = {

		"Record", "Рекорд",
	};

	public final static String[] storyLabel = {

		"Story", "История",
	};

	public final static String[] recordsLabel =
	{
		"Records", "Рекорды",
	};

	public final static String[] gameOverTitle =
	{
		"Game Over!", "Игра окончена!",
	};

	public final static String[] levelCompletedTitle =
	{
		"Level Completed!", "Уровень пройден!",
	};

	/**
	 * The bare % is a literal marker, not a java.util.Formatter specifier such as %d. Substituting
	 * 3 gives "Level 3 Completed!" in slot 0 and "Уровень 3 пройден!" in slot 1, with the marker
	 * at a different word position in each language.
	 */
	public final static String[] levelCompletedFormat =
	{
		"Level % Completed!", "Уровень % пройден!",
	};

	/**
	 * Each slot is one string built by compile-time concatenation of four lines joined with \n, so
	 * the array still has length 2 rather than 8. Adding a credit line means editing both slots to
	 * keep them parallel.
	 */
	public final static String[] creditsText =
	{
		"Example Games\n" +
		"Artist - Jane Doe\n" +
		"Programmer - John Doe\n" +
		"Music by Kevin MacLeod",

		"Example Games\n" +
		"Дизайнер - Jane Doe\n" +
		"Программист - John Doe\n" +
		"Музыка - Кевин МакЛеод",
	};

	public final static String[] loadingLabel =
	{
		"Loading", "Загрузка",
	};

	public final static String[] supportMessage =
	{
		"You can support our game if you like it!", "Вы можете поддержать нашу игру, если она вам понравилась!",
	};

	public final static String[] voteLabel =
	{
		"Vote", "Оценить",
	};

	public final static String[] laterLabel =
	{
		"Later", "Позже",
	};

	public final static String[] okLabel =
	{
		"Ok", "Ок",
	};

	public final static String[] shopLabel =
	{
		"Shop", "Магазин",
	};

	public final static String[] notEnoughCoinsMessage =
	{
		"You have not enough coins!", "У вас недостаточно золота!",
	};

	/**
	 * The embedded \n splits each message into two lines inside a single array element.
	 */
	public final static String[] notEnoughCoinsStoreMessage =
	{
		"You have not enough coins!\nYou can get it in the store!",
		"У вас недостаточно золота!\nВы можете приобрести его в магазине!",
	};

	public final static String[] swapHint =
	{
		"Allows you to swap any two fruits!", "Позволяет поменять местами два любых фрукта!",
	};

	public final static String[] collectCellHint =
	{
		"It allows you to collect the fruit of the selected cell!",
		"Позволяет собрать фрукт на выбранной клетке!",
	};

	public final static String[] collectRowColumnHint =
	{
		"Collects row and column with fruits!",
		"Собирает ряд и столбец с фруктами!",
	};

	public final static String[] collectAllTypeHint =
	{
		"Collect all the fruits of the selected type!",
		"Собирает все фрукты выбранного типа!",
	};

	public final static String[] previousLevelsRequiredMessage =
	{
		"You need to complete previous levels!",
		"Сперва вы должны пройти предыдущие уровни!",
	};

	/**
	 * The marker comes first in English but in the middle in Russian: 10 yields "10 levels
	 * completed!" and "Пройдено 10 уровней!". The noun in each string is fixed text, so its form
	 * does not change with the number.
	 */
	public final static String[] levelsCompletedFormat =
	{
		"% levels completed!",
		"Пройдено % уровней!",
	};

	public final static String[] moreGamesLabel =
	{
		"More Games",
		"Еще игры",
	};

	public final static String[] achievementsLabel =
	{
		"Achievments",
		"Достижения",
	};

	public final static String[] loginRequiredMessage =
	{
		"You need to login Google Play Services to access achievements",
		"Вы должны войти в Google Play Services чтобы получить доступ к достижениям",
	};

	public final static String[] loginLabel =
	{
		"Login",
		"Вход",
	};

	public final static String[] disableAdsLabel =
	{
		"Disable Ads",
		"Убрать рекламу",
	};

	public final static String[] shareLabel =
	{
		"Share!",
		"Поделиться",
	};

	/**
	 * The numbered markers %1 and %2 let each translation place its two values independently. With
	 * level 4 and score 1500, slot 0 contains "level 4" and "gain 1500 score", and slot 1 places
	 * them in its own word order.
	 */
	public final static String[] shareMessageFormat =
	{
		"I have completed level %1 in Farm Adventure Match 2 and gain %2 score!",
		"Я прошел %1 уровень в Farm Adventure Match 2 и набрал %2 очков!",
	};

	public final static String[] thanksForSharingMessage =
	{
		"Thanks for sharing!",
		"Спасибо за то, что поделились с друзьями!",
	};

	public final static String[] menuLabel =
	{
		"Menu",
		"Меню",
	};

	public final static String[] dailyRewardTitle =
	{
		"Daily Reward!",
		"Ежедневная награда!",
	};

	public final static String[] dailyRewardHint =
	{
		"Come to the game every day and get a reward!",
		"Заходи в игру каждый день и получай награду!",
	};

	public final static String[] dayLabel =
	{
		"Day",
		"День",
	};

	public final static String[] spendGoldHint =
	{
		"You can spend gold to purchase bonuses",
		"Вы можете потратить золото на покупку бонусов",
	};

	public final static String[] unknownLabel =
	{
		"Unknown",
		"Неизвестно",
	};

	public final static String[] buyLabel =
	{
		"Buy",
		"Купить",
	};

	/**
	 * The trailing space after the colon separates the label from a value appended to it: "You
	 * have: " followed by 25 reads "You have: 25".
	 */
	public final static String[] youHaveLabel =
	{
		"You have: ",
		"У вас: ",
	};

	public final static String[] yourGoldLabel =
	{
		"Your gold: ",
		"Ваше золото: ",
	};

	public final static String[] buyGoldFormat =
	{
		"Buy % gold coins!",
		"Купить % золотых монет!",
	};

	public final static String[] costLabel =
	{
		"Cost",
		"Цена",
	};

	public final static String[] difficultLevelHint =
	{
		"If the level seems difficult to you, then you can use bonuses to simplify your task!",
		"Если уровень кажется вам сложным, то вы можете использовать бонусы, чтобы упростить себе задачу!",
	};

	/**
	 * A two-line template: the title is followed by \n and then the score sentence. Substituting
	 * 900 gives "Game over!" on the first line and "You've collected 900 score!" on the second.
	 */
	public final static String[] gameOverScoreMessage =
	{
		"Game over!\nYou've collected % score!",
		"Игра окончена!\nВы набрали % очков!",
	};

	/**
	 * The % marker sits on the second line, in the sentence about seconds.
	 */
	public final static String[] arcadeInstructions =
	{
		"Collect as much score as you can!\nYou have % seconds!",
		"Наберите столько очков, сколько сможете!\nУ вас есть % секунд!",
	};

	public final static String[] arcadeScoreShareFormat =
	{
		"I've collected % score in arcade mode!",
		"Я набрал % очков в режиме аркады!",
	};

	public final static String[] scoreLabel =
	{
		"Score",
		"Очки",
	};

	public final static String[] rewardLabel =
	{
		"Reward",
		"Награда",
	};

	public final static String[] victoryLabel =
	{
		"Victory",
		"Победа",
	};

	public final static String[] continueLabel =
	{
		"Continue",
		"Продолжить",
	};

	public final static String[] loseLabel =
	{
		"Lose",
		"Поражение",
	};

	public final static String[] almostSucceededMessage =
	{
		"Almost succeeded. Let's finish playing?",
		"Почти удалось. Доиграем?",
	};

	public final static String[] gameOverShortMessage =
	{
		"Game Over.",
		"Игра окончена.",
	};

	public final static String[] turnsLabel =
	{
		"Turns",
		"Ходы",
	};

	public final static String[] finishLabel =
	{
		"Finish",
		"Завершить",
	};

	/**
	 * Two numbered markers appear in the same order in both languages: %1 precedes the seconds
	 * unit and %2 follows "for". For example, 5 and a word X give "+5 sec. for X".
	 */
	public final static String[] extraSecondsFormat =
	{
		"+%1 sec. for %2",
		"+%1 сек. за %2",
	};

	/**
	 * This uses the same two-marker layout as extraSecondsFormat, counting turns instead of
	 * seconds.
	 */
	public final static String[] extraTurnsFormat =
	{
		"+%1 turns for %2",
		"+%1 ходов за %2",
	};

	public final static String[] conditionsLabel =
	{
		"Conditions",
		"Цели",
	};

	public final static String[] levelLabel =
	{
		"Level",
		"Уровень",
	};

	public final static String[] treasureHuntLabel =
	{
		"Treasure Hunt",
		"Поиск Сокровищ",
	};

	public final static String[] unlockLabel =
	{
		"Unlock",
		"Открыть",
	};

	public final static String[] treasureUnlockHint =
	{
		"Complete level for 3 stars to gain treasure!",
		"Пройдите уровень на 3 звезды чтобы получить сокровище!",
	};

	public final static String[] secondPassageRewardHint =
	{
		"Receive the award for second passage!",
		"Получите награду за повторное прохождение!",
	};

	public final static String[] collectionLabel =
	{
		"Collection",
		"Коллекция",
	};

	/**
	 * Both slots hold the same text as unlockLabel, but the two arrays are separate objects, so
	 * editing one leaves the other unchanged.
	 */
	public final static String[] unlockButtonLabel =
	{
		"Unlock",
		"Открыть",
	};

	public final static String[] inStockLabel =
	{
		"In stock",
		"В наличии",
	};

	public final static String[] settingsLabel =
	{
		"Settings",
		"Настройки",
	};

	public final static String[] closeLabel =
	{
		"Close",
		"Закрыть",
	};

	/**
	 * Unlike the pairs above, all four entries are Russian phrases, so an index selects a phrase
	 * rather than a language. A currentIndex of 0 or 1 would yield the first or second phrase, and
	 * indexes 0 to 3 are valid.
	 */
	public final static String[] comboPraiseTexts =
	{
		"Хорошо!",
		"Отлично!",
		"Комбо!",
		"Блестяще!",
	};

	/**
	 * Seven English phrases with no Russian counterparts, valid for indexes 0 to 6. Its length
	 * differs from comboPraiseTexts, so an index valid here, such as 5, is out of range there.
	 */
	public final static String[] praiseTexts =
	{
		"Good!", "Perfect!", "Excellent!", "Fantastic!", "Well Done!", "Good Job!", "Great!",
	};

	public final static String[] exitLabel =
	{
		"Exit", "Выход",
	};

	public final static String[] playAgainLabel =
	{
		"Play Again","Переиграть",
	};

	public final static String[] noConnectionMessage =
	{
		"No connection to the network.","Нет соединения с сетью.",
	};

	public final static String[] connectLabel =
	{
		"Connect","Подключиться",
	};

	public final static String[] noAdsHint =
	{
		"Buy any in-game purchase and you will not see ads!",
		"Совершите любую внутриигровую покупку и вы больше не увидите рекламу!",
	};

	public final static String[] purchaseErrorMessage =
	{
		"There was an error during the purchase.\nTry again!",
		"Возникла ошибка во время покупки.\nПопробуйте еще раз!",
	};

	public final static String[] videoGoldFormat =
	{
		"+% gold for video!",
		"+% золота за видео!",
	};

	public final static String[] videoTurnsFormat =
	{
		"+% turns for video!",
		"+% ходов за видео!",
	};

	public final static String[] doubleGoldLabel =
	{
		"Double Gold!",
		"Удвоить золото!",
	};

	public final static String[] notCompletedLabel =
	{
		"Not Completed",
		"Не пройдено",
	};

	public final static String[] completedLabel =
	{
		"Completed",
		"Пройдено",
	};

	/**
	 * The text matches spendGoldHint in both slots, but each array is independent, so a wording
	 * change must be made in both to keep them identical.
	 */
	public final static String[] spendGoldBonusHint =
	{
		"You can spend gold to purchase bonuses",
		"Вы можете потратить золото на покупку бонусов",
	};

	public final static String[] adNotWatchedMessage =
	{
		"You didn't watch the ad!",
		"Вы не досмотрели рекламное видео!",
	};

	public final static String[] combineFruitsHint =
	{
		"Combine the same fruits and get rid of all the weeds in order to pass the level!",
		"Объединяйте одинаковые фрукты и избавьтесь от всех сорняков, чтобы пройти уровень!",
	};

	public final static String[] activateFirstFruitHint =
	{
		"First activate the fruit that you are going to move!",
		"Сперва активируйте тот фрукт, который вы собираетесь передвинуть!",
	};

	public final static String[] activateSecondFruitHint =
	{
		"Now activate the second fruit, with which you swap places!",
		"Теперь активируйте второй фрукт, с которым вы поменяетесь местами!",
	};

	public final static String[] continueSpiritHint =
	{
		"Continue in the same spirit and get the right amount of points to pass the level!",
		"Продолжайте в том же духе и наберите нужное количество очков, чтобы пройти уровень!",
	};

	public final static String[] bonusFruitHint =
	{
		"If you collect more than three identical fruits, you will get a bonus fruit!",
		"Если собрать больше трех одинаковых фруктов, то вы получите бонусный фрукт!",
	};

	public final static String[] bonusFruitEffectsHint =
	{
		"Bonus fruits have special effects, if you collect them!",
		"Бонусные фрукты обладают особыми эффектами, если собрать их!",
	};

	public final static String[] moveFlowerHint =
	{
		"Move the flower to the bottom of the grid!",
		"Проведите цветок в самый низ поля!",
	};

	public final static String[] weedHint =
	{
		"Weed is one of the obstacles that you will encounter at different levels!",
		"Сорняк - одно из препятствий, которые вы встретите на различных уровнях!",
	};

	public final static String[] destroyWeedHint =
	{
		"To destroy it - collect the fruit in a ceil below it!",
		"Чтобы разрушить его - соберите фрукт в клетке под ним!",
	};

	public final static String[] destroyAllWeedsHint =
	{
		"Destroy all the weeds to pass the level!",
		"Избавьтесь от всех сорняков, чтобы пройти уровень!",
	};

	public final static String[] ropeHint =
	{
		"The rope does not allow to move the fruits!",
		"Веревки не позволяют передвигать фрукты!",
	};

	public final static String[] ropeDestroyHint =
	{
		"But it can be destroyed just like an weed, collecting a fruit in the ceil with it!",
		"Их можно разрушить так же, как и сорняки, собрав в клетке с ней фрукт!",
	};

	public final static String[] heavyLevelsHint =
	{
		"Some levels are particularly heavy, but you can always take help!",
		"Некоторые уровни особо тяжелые, но вы всегда можете воспользоваться помощью!",
	};

	public final static String[] hammerBonusHint =
	{
		"Try using the hammer bonus on the obstacle!",
		"Попробуйте использовать бонус молоточек на препятствии!",
	};

	public final static String[] otherBonusesHint =
	{
		"This and other bonuses you can buy in the store!",
		"Этот и другие бонусы вы можете приобрести в магазине!",
	};

	public final static String[] bonusButtonStoreHint =
	{
		"When you run out of bonuses, click on the bonus button and the store will open!",
		"Когда у вас закончатся бонусы, нажмите на кнопку бонуса и откроется магазин!",
	};

	public final static String[] selectAdventureTitle =
	{
		"Select Adventure",
		"Выберите Приключение",
	};

	public final static String[] levelsLabel =
	{
		"Levels",
		"Уровни",
	};

	/**
	 * A shorter template than levelCompletedFormat: substituting 12 gives "Level 12" and "Уровень
	 * 12".
	 */
	public final static String[] levelFormat =
	{
		"Level %",
		"Уровень %",
	};

	public final static String[] destroyObstaclesHint =
	{
		"Destroy all obstacles!",
		"Разрушьте все преграды!",
	};

	public final static String[] reachScoreHint =
	{
		"Reach % score!",
		"Наберите % очков!",
	};

	/**
	 * The marker sits mid-sentence in both languages: 20 gives "You have 20 moves." and "У вас 20
	 * ходов.".
	 */
	public final static String[] movesLeftFormat =
	{
		"You have % moves.",
		"У вас % ходов.",
	};

	public final static String[] lockedLabel =
	{
		"Locked",
		"Закрыто",
	};

	public final static String[] toUnlockHint =
	{
		"To unlock!",
		"Чтобы открыть!",
	};

	public final static String[] collectLabel =
	{
		"Collect",
		"Собери",
	};

	public final static String[] starRewardLabel =
	{
		"Star Reward",
		"Звездная Награда",
	};

	public final static String[] restartLabel =
	{
		"Restart",
		"Заново",
	};

	public final static String[] thanksForPurchaseMessage =
	{
		"Thanks for purchase!",
		"Спасибо за покупку!",
	};

	public final static String[] goldWord =
	{
		"gold",
		"золота",
	};

	public final static String[] rateGameHint =
	{
		"We will be grateful if you rate the game!",
		"Мы будем благодарны, если вы оцените игру!",
	};

	public final static String[] rateLabel =
	{
		"Rate",
		"Оценить",
	};

	public final static String[] adSettingsLabel =
	{
		"Ad Settings",
		"Ad Settings",
	};
}
