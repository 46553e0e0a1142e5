/*
 * Cuts the seven interface textures A to G into named rectangles, then gives most of them a
 * second, purpose-based name. Each constructor call takes x, y, width and height in pixels of the
 * source texture, measured from its top-left corner, so loadInterface must run after
 * Textures.loadTextures has filled the texture fields. Until it runs every field here is null.
 * Afterwards the purpose names and the letter names point to the same region objects, and callers
 * may read either kind, as LevelSelectScene and PagedScene do with interfaceARegionL and the page
 * arrows.
 */
package com.dalvatix.farm_adventure_match_2.assets2.graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

// Регионы текстур интерфейса
public class InterfaceRegions
{
    // Регионы из InterfaceA
    public static TextureRegion interfaceARegionA;
    public static TextureRegion interfaceARegionB;
    public static TextureRegion interfaceARegionC;
    public static TextureRegion interfaceARegionD;
    public static TextureRegion interfaceARegionE;
    public static TextureRegion interfaceARegionF;
    public static TextureRegion interfaceARegionG;
    public static TextureRegion interfaceARegionH;
    public static TextureRegion interfaceARegionI;
    public static TextureRegion interfaceARegionJ;
    public static TextureRegion interfaceARegionK;
    public static TextureRegion interfaceARegionL;
    public static TextureRegion interfaceARegionM;
    public static TextureRegion interfaceARegionN;
    public static TextureRegion interfaceARegionO;
    public static TextureRegion interfaceARegionP;
    public static TextureRegion interfaceARegionQ;
    public static TextureRegion interfaceARegionR;
    public static TextureRegion interfaceARegionZ;

    // Регионы из InterfaceB
    public static TextureRegion interfaceBRegionS;
    public static TextureRegion interfaceBRegionT;
    public static TextureRegion interfaceBRegionU;
    public static TextureRegion interfaceBRegionV;
    public static TextureRegion interfaceBRegionW;
    public static TextureRegion interfaceBRegionX;
    public static TextureRegion interfaceBRegionY;
    public static TextureRegion interfaceBRegionA;
    public static TextureRegion interfaceBRegionB;

    // Регионы из InterfaceC
    public static TextureRegion interfaceCRegionC;
    public static TextureRegion interfaceCRegionD;
    public static TextureRegion interfaceCRegionE;
    public static TextureRegion interfaceCRegionF;
    public static TextureRegion interfaceCRegionG;
    public static TextureRegion interfaceCRegionH;
    public static TextureRegion interfaceCRegionI;
    public static TextureRegion interfaceCRegionJ;
    public static TextureRegion interfaceCRegionK;
    public static TextureRegion interfaceCRegionL;

    // Регионы из InterfaceD
    public static TextureRegion interfaceDRegionM;
    public static TextureRegion interfaceDRegionN;
    public static TextureRegion interfaceDRegionO;
    public static TextureRegion interfaceDRegionP;
    public static TextureRegion interfaceDRegionQ;
    public static TextureRegion interfaceDRegionR;
    public static TextureRegion interfaceDRegionS;
    public static TextureRegion interfaceDRegionT;
    public static TextureRegion interfaceDRegionU;
    public static TextureRegion interfaceDRegionV;
    public static TextureRegion interfaceDRegionW;

    // Регионы из InterfaceE
    public static TextureRegion interfaceERegionX;
    public static TextureRegion interfaceERegionY;
    public static TextureRegion interfaceERegionZ;
    public static TextureRegion interfaceERegionAa;
    public static TextureRegion interfaceERegionAb;
    public static TextureRegion interfaceERegionAc;
    public static TextureRegion interfaceERegionAd;
    public static TextureRegion interfaceERegionAe;
    public static TextureRegion interfaceERegionAf;
    public static TextureRegion interfaceERegionAg;
    public static TextureRegion interfaceERegionAh;
    public static TextureRegion interfaceERegionAi;
    public static TextureRegion interfaceERegionAj;
    public static TextureRegion interfaceERegionAk;
    public static TextureRegion interfaceERegionAl;
    public static TextureRegion interfaceERegionAm;
    public static TextureRegion prevPageArrow;
    public static TextureRegion nextPageArrow;
    public static TextureRegion interfaceERegionAq;
    public static TextureRegion interfaceERegionAp;

    // Регионы из InterfaceF
    public static TextureRegion interfaceFRegionAr;
    public static TextureRegion interfaceFRegionAs;
    public static TextureRegion interfaceFRegionAt;
    public static TextureRegion interfaceFRegionAu;
    public static TextureRegion interfaceFRegionAv;
    public static TextureRegion interfaceFRegionAw;
    public static TextureRegion interfaceFRegionAy;
    public static TextureRegion interfaceFRegionAx;

    // Регионы из InterfaceG
    public static TextureRegion interfaceGRegionAz;
    public static TextureRegion interfaceGRegionAA;
    public static TextureRegion interfaceGRegionAB;
    public static TextureRegion interfaceGRegionAC;
    public static TextureRegion interfaceGRegionAD;
    public static TextureRegion interfaceGRegionAE;
    public static TextureRegion interfaceGRegionAF;
    public static TextureRegion interfaceGRegionAG;

    // Регионы по назначению: каждое имя указывает на один из регионов выше (назначаются в loadInterface)
    public static TextureRegion button, buttonTexture, buttonRegion, buttonLarge, buttonSmall, badgeRegion, closeIcon, nextTexture;
    /**
     * Every purpose name in this block, including the line above, is assigned once at the end of
     * loadInterface. Letter regions such as interfaceARegionQ, interfaceARegionR and
     * interfaceERegionAi get no purpose name and are reached only through their letter field.
     */
    public static TextureRegion coin, coinIcon, coinRegion, star, meterIcon, meterFrame, meterFill, tierIcon1, tierIcon2, tierIcon3;
    public static TextureRegion titleRibbon, titleBoard, textPlate, background, hintBackground, popupBackground, statsBackground, holderTexture, rewardFrame;
    public static TextureRegion victoryPanel, defeatPanel, prizeImage, defeatImage, glow, sideDecoration, mascot, decoration, chestRegion, openedChestRegion;
    public static TextureRegion leftPanel, rightPanel, leftContent, musicIcon, soundIcon, toggleOn, toggleOff, iconOn, iconOff, levelButton, levelButtonComplete;
    public static TextureRegion messageRegion, wideMessageRegion, bobberTexture, worldBackground, centerTexture, leftTexture, rightTexture;
    public static TextureRegion overlay, fadeTexture, backgroundRegion, blinkRegion, pulseRegion, driftRegion, sparkleBrightRegion, sparkleDimRegion;
    public static TextureRegion collectCellBonusIcon, swapBonusIcon, rowColumnBonusIcon, allTypeBonusIcon, goldBonusIcon;

    /**
     * Each alias assignment at the end must come after the construction of its region, because
     * assigning it earlier would copy null into the alias.
     */
    public static void loadInterface()
    {
        // Регионы для интерфейса
        interfaceARegionA = new TextureRegion(Textures.interfaceATexture, 450, 500, 250, 119);
        // B, C and D form a column at x 450, stepping 140 pixels down. B and D are 130 wide, C is
        // 129, and all three are 128 tall.
        interfaceARegionB = new TextureRegion(Textures.interfaceATexture, 450, 0, 130, 128);
        interfaceARegionC = new TextureRegion(Textures.interfaceATexture, 450, 140, 129, 128);
        interfaceARegionD = new TextureRegion(Textures.interfaceATexture, 450, 280, 130, 128);

        interfaceARegionI = new TextureRegion(Textures.interfaceATexture, 0, 0, 386, 500);

        // E is a 45-pixel square at (920, 935) that reaches x 965 and y 980. InterfaceA has to be
        // at least that large for the region to lie inside it.
        interfaceARegionE = new TextureRegion(Textures.interfaceATexture, 920, 935, 45, 45);
        interfaceARegionF = new TextureRegion(Textures.interfaceATexture, 600, 0, 108, 108);

        interfaceARegionJ = new TextureRegion(Textures.interfaceATexture, 600, 150, 169, 206);

        interfaceARegionG = new TextureRegion(Textures.interfaceATexture, 0, 530, 300, 300);
        interfaceARegionH = new TextureRegion(Textures.interfaceATexture, 800, 0, 180, 180);

        interfaceARegionK = new TextureRegion(Textures.interfaceATexture, 800, 200, 116, 120);

        interfaceARegionL = new TextureRegion(Textures.interfaceATexture, 680, 380, 340, 99);

        // Z spans from x 450 to 1021, the furthest right edge of any A region.
        interfaceARegionZ = new TextureRegion(Textures.interfaceATexture, 450, 630, 571, 181);

        // N and M are the same 116 by 141 size, side by side at x 0 and 120. They become toggleOn
        // and toggleOff, so both toggle images have identical proportions.
        interfaceARegionN = new TextureRegion(Textures.interfaceATexture, 0, 860, 116, 141);
        interfaceARegionM = new TextureRegion(Textures.interfaceATexture, 120, 860, 116, 141);

        // P and O are equal 155-pixel squares at x 260 and 420, later named star and meterIcon.
        interfaceARegionP = new TextureRegion(Textures.interfaceATexture, 260, 860, 155, 155);
        interfaceARegionO = new TextureRegion(Textures.interfaceATexture, 420, 860, 155, 155);

        // Q (200 by 71) and R (180 by 55) lie one under the other at x 620.
        interfaceARegionQ = new TextureRegion(Textures.interfaceATexture, 620, 860, 200, 71);
        interfaceARegionR = new TextureRegion(Textures.interfaceATexture, 620, 950, 180, 55);

        interfaceBRegionS = new TextureRegion(Textures.interfaceBTexture, 300, 0, 233, 229);
        interfaceBRegionT = new TextureRegion(Textures.interfaceBTexture, 550, 0, 188, 282);
        // U and V share the size 514 by 517, the largest in InterfaceB, and become glow and
        // wideMessageRegion.
        interfaceBRegionU = new TextureRegion(Textures.interfaceBTexture, 500, 500, 514, 517);
        interfaceBRegionV = new TextureRegion(Textures.interfaceBTexture, 0, 500, 514, 517);
        interfaceBRegionW = new TextureRegion(Textures.interfaceBTexture, 300, 330, 308, 127);
        interfaceBRegionX = new TextureRegion(Textures.interfaceBTexture, 650, 330, 361, 168);
        interfaceBRegionY = new TextureRegion(Textures.interfaceBTexture, 800, 0, 169, 140);
        // A and B become iconOn and iconOff. Unlike the equal-sized toggle pair from InterfaceA,
        // these two differ in size: 89 by 107 against 80 by 86.
        interfaceBRegionA = new TextureRegion(Textures.interfaceBTexture, 780, 160, 89, 107);
        interfaceBRegionB = new TextureRegion(Textures.interfaceBTexture, 900, 170, 80, 86);

        // C is a 438-pixel square at the origin of InterfaceC and becomes backgroundRegion.
        interfaceCRegionC = new TextureRegion(Textures.interfaceCTexture, 0, 0, 438, 438);
        interfaceCRegionD = new TextureRegion(Textures.interfaceCTexture, 600, 0, 389, 600);
        interfaceCRegionE = new TextureRegion(Textures.interfaceCTexture, 0, 500, 600, 174);
        // F and G are the same 199 by 75 strip in two orientations, lying and standing.
        interfaceCRegionF = new TextureRegion(Textures.interfaceCTexture, 0, 700, 199, 75);
        interfaceCRegionG = new TextureRegion(Textures.interfaceCTexture, 0, 800, 75, 199);
        interfaceCRegionH = new TextureRegion(Textures.interfaceCTexture, 250, 710, 357, 129);
        interfaceCRegionI = new TextureRegion(Textures.interfaceCTexture, 180, 890, 100, 100);
        // J (400 by 57) and K (57 by 400) are one strip lying and standing. They become
        // sparkleBrightRegion and sparkleDimRegion, so the bright strip is horizontal and the dim
        // one vertical.
        interfaceCRegionJ = new TextureRegion(Textures.interfaceCTexture, 400, 950, 400, 57);
        interfaceCRegionK = new TextureRegion(Textures.interfaceCTexture, 960, 600, 57, 400);
        interfaceCRegionL = new TextureRegion(Textures.interfaceCTexture, 660, 710, 86, 88);

        // M and N are equal 330 by 80 bars, 90 pixels apart vertically, named meterFrame and
        // meterFill. Because their sizes match, drawing the fill in the frame's box gives the same
        // proportions.
        interfaceDRegionM = new TextureRegion(Textures.interfaceDTexture, 0, 0, 330, 80);
        interfaceDRegionN = new TextureRegion(Textures.interfaceDTexture, 0, 90, 330, 80);
        interfaceDRegionO = new TextureRegion(Textures.interfaceDTexture, 360, 0, 392, 167);
        interfaceDRegionP = new TextureRegion(Textures.interfaceDTexture, 0, 200, 391, 315);
        interfaceDRegionQ = new TextureRegion(Textures.interfaceDTexture, 410, 200, 350, 338);
        // R, 400 by 488, is the largest D region and becomes worldBackground.
        interfaceDRegionR = new TextureRegion(Textures.interfaceDTexture, 0, 520, 400, 488);
        // S and V become levelButtonComplete and levelButton. Their sizes differ: 261 by 256
        // against 200 by 198.
        interfaceDRegionS = new TextureRegion(Textures.interfaceDTexture, 760, 0, 261, 256);
        interfaceDRegionT = new TextureRegion(Textures.interfaceDTexture, 410, 560, 362, 114);
        interfaceDRegionU = new TextureRegion(Textures.interfaceDTexture, 770, 280, 121, 121);
        interfaceDRegionV = new TextureRegion(Textures.interfaceDTexture, 420, 680, 200, 198);
        interfaceDRegionW = new TextureRegion(Textures.interfaceDTexture, 660, 690, 250, 197);

        // X and Y are equal 291 by 249 panels at x 0 and 300 of the top row, named leftPanel and
        // rightPanel.
        interfaceERegionX = new TextureRegion(Textures.interfaceETexture, 0, 0, 291, 249);
        interfaceERegionY = new TextureRegion(Textures.interfaceETexture, 300, 0, 291, 249);
        interfaceERegionZ = new TextureRegion(Textures.interfaceETexture, 600, 0, 111, 131);
        interfaceERegionAa = new TextureRegion(Textures.interfaceETexture, 730, 0, 227, 95);

        // Ab to Ae are four 140-pixel squares packed edge to edge at x 0, 140, 280 and 420. In
        // that order they become the collect-cell, swap, row-column and all-type bonus icons.
        interfaceERegionAb = new TextureRegion(Textures.interfaceETexture, 0, 270, 140, 140);
        interfaceERegionAc = new TextureRegion(Textures.interfaceETexture, 140, 270, 140, 140);
        interfaceERegionAd = new TextureRegion(Textures.interfaceETexture, 280, 270, 140, 140);
        interfaceERegionAe = new TextureRegion(Textures.interfaceETexture, 420, 270, 140, 140);

        // Af, Ag and Ah share the height 173 while their widths grow from 173 to 256 to 339. Af
        // becomes coinRegion and Ah becomes background; Ag gets no purpose name.
        interfaceERegionAf = new TextureRegion(Textures.interfaceETexture, 0, 440, 173, 173);
        interfaceERegionAg = new TextureRegion(Textures.interfaceETexture, 200, 440, 256, 173);
        interfaceERegionAh = new TextureRegion(Textures.interfaceETexture, 600, 250, 339, 173);
        interfaceERegionAi = new TextureRegion(Textures.interfaceETexture, 500, 460, 123, 123);
        interfaceERegionAj = new TextureRegion(Textures.interfaceETexture, 650, 460, 109, 109);
        interfaceERegionAk = new TextureRegion(Textures.interfaceETexture, 780, 460, 137, 153);

        // Al (a 220-pixel square) and Am (232 by 243) become chestRegion and openedChestRegion, so
        // the opened chest image is slightly larger.
        interfaceERegionAl = new TextureRegion(Textures.interfaceETexture, 0, 640, 220, 220);
        interfaceERegionAm = new TextureRegion(Textures.interfaceETexture, 240, 640, 232, 243);

        // prevPageArrow and nextPageArrow are the page arrows in both paged scenes. They share the
        // size 106 by 150, so the two arrows come out equal at the same width ratio.
        prevPageArrow = new TextureRegion(Textures.interfaceETexture, 490, 640, 106, 150);
        nextPageArrow = new TextureRegion(Textures.interfaceETexture, 630, 640, 106, 150);

        interfaceERegionAq = new TextureRegion(Textures.interfaceETexture, 760, 660, 137, 104);

        // Ap, 400 by 133, becomes textPlate.
        interfaceERegionAp = new TextureRegion(Textures.interfaceETexture, 500, 820, 400, 133);

        // Ar, As and At grow in size (210 by 215, 278 by 243, 284 by 251) and become tierIcon1 to
        // tierIcon3 in that order.
        interfaceFRegionAr = new TextureRegion(Textures.interfaceFTexture, 0, 0, 210, 215);
        interfaceFRegionAs = new TextureRegion(Textures.interfaceFTexture, 220, 0, 278, 243);
        interfaceFRegionAt = new TextureRegion(Textures.interfaceFTexture, 540, 0, 284, 251);
        // Au (334 by 301) and Aw (390 by 301) share a height and become victoryPanel and
        // defeatPanel.
        interfaceFRegionAu = new TextureRegion(Textures.interfaceFTexture, 0, 300, 334, 301);
        interfaceFRegionAv = new TextureRegion(Textures.interfaceFTexture, 400, 300, 332, 287);
        interfaceFRegionAw = new TextureRegion(Textures.interfaceFTexture, 0, 650, 390, 301);
        // Ay and Ax are equal 172 by 185 images. The letters run Ay before Ax, and the purpose
        // names follow the letters: prizeImage is Ay and defeatImage is Ax.
        interfaceFRegionAy = new TextureRegion(Textures.interfaceFTexture, 431, 715, 172, 185);
        interfaceFRegionAx = new TextureRegion(Textures.interfaceFTexture, 671, 702, 172, 185);

        // Az is a 700 by 176 strip across the top of InterfaceG and becomes titleRibbon.
        interfaceGRegionAz = new TextureRegion(Textures.interfaceGTexture, 0, 0, 700, 176);

        interfaceGRegionAA = new TextureRegion(Textures.interfaceGTexture, 0, 220, 311, 103);
        interfaceGRegionAB = new TextureRegion(Textures.interfaceGTexture, 350, 220, 208, 116);
        interfaceGRegionAC = new TextureRegion(Textures.interfaceGTexture, 600, 220, 271, 173);
        interfaceGRegionAD = new TextureRegion(Textures.interfaceGTexture, 0, 400, 416, 207);

        interfaceGRegionAE = new TextureRegion(Textures.interfaceGTexture, 0, 625, 254, 247);
        interfaceGRegionAF = new TextureRegion(Textures.interfaceGTexture, 250, 660, 200, 200);

        interfaceGRegionAG = new TextureRegion(Textures.interfaceGTexture, 600, 600, 400, 384);

        // Регионы по назначению, по размеру и месту использования
        buttonTexture = interfaceARegionA; musicIcon = interfaceARegionB; soundIcon = interfaceARegionC; buttonSmall = interfaceARegionD;
        // These lines copy references, so an alias and its letter field are one object, and a
        // change made through either name shows through both.
        driftRegion = interfaceARegionE; coin = interfaceARegionF; blinkRegion = interfaceARegionG; nextTexture = interfaceARegionH;
        sideDecoration = interfaceARegionI; buttonLarge = interfaceARegionJ; fadeTexture = interfaceARegionK; toggleOff = interfaceARegionM;
        toggleOn = interfaceARegionN; meterIcon = interfaceARegionO; star = interfaceARegionP; holderTexture = interfaceARegionZ;
        decoration = interfaceBRegionS; mascot = interfaceBRegionT; glow = interfaceBRegionU; rewardFrame = interfaceBRegionW;
        wideMessageRegion = interfaceBRegionV; iconOn = interfaceBRegionA; iconOff = interfaceBRegionB;
        backgroundRegion = interfaceCRegionC; popupBackground = interfaceCRegionD; centerTexture = interfaceCRegionE; pulseRegion = interfaceCRegionH;
        overlay = interfaceCRegionI; sparkleBrightRegion = interfaceCRegionJ; sparkleDimRegion = interfaceCRegionK; closeIcon = interfaceCRegionL;
        meterFrame = interfaceDRegionM; meterFill = interfaceDRegionN; hintBackground = interfaceDRegionO; messageRegion = interfaceDRegionP;
        rightTexture = interfaceDRegionQ; worldBackground = interfaceDRegionR; levelButtonComplete = interfaceDRegionS; buttonRegion = interfaceDRegionT;
        levelButton = interfaceDRegionV;
        leftPanel = interfaceERegionX; rightPanel = interfaceERegionY; bobberTexture = interfaceERegionZ; badgeRegion = interfaceERegionAa;
        collectCellBonusIcon = interfaceERegionAb; swapBonusIcon = interfaceERegionAc; rowColumnBonusIcon = interfaceERegionAd; allTypeBonusIcon = interfaceERegionAe;
        coinRegion = interfaceERegionAf; background = interfaceERegionAh; coinIcon = interfaceERegionAj; goldBonusIcon = interfaceERegionAk;
        chestRegion = interfaceERegionAl; openedChestRegion = interfaceERegionAm; textPlate = interfaceERegionAp;
        tierIcon1 = interfaceFRegionAr; tierIcon2 = interfaceFRegionAs; tierIcon3 = interfaceFRegionAt; victoryPanel = interfaceFRegionAu;
        leftTexture = interfaceFRegionAv; defeatPanel = interfaceFRegionAw; prizeImage = interfaceFRegionAy; defeatImage = interfaceFRegionAx;
        titleRibbon = interfaceGRegionAz; button = interfaceGRegionAA; titleBoard = interfaceGRegionAC; statsBackground = interfaceGRegionAD;
        leftContent = interfaceGRegionAF;
    }
}
