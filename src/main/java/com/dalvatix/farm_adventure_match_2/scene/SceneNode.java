/*
 * Base node of a scene tree. Positions are kept relative to the parent in a y-down space and
 * turned into the batch's y-up space only when drawing. Update and draw recurse through overlays
 * and children. Draw multiplies this node's colour into the batch colour, so tints and alpha
 * compound down the tree, and restores the colour afterwards. Fractional sizes and positions
 * resolve against the parent's size, or the screen's when there is none, so a node should be
 * attached before they are set. A custom shader or mask makes drawTexture flush the batch, swap
 * shaders and swap back.
 */
package com.dalvatix.farm_adventure_match_2.scene;

import com.dalvatix.farm_adventure_match_2.assets2.Shaders;
import com.dalvatix.farm_adventure_match_2.core.GameConfig;
import com.dalvatix.farm_adventure_match_2.core.GameFlags;
import com.dalvatix.farm_adventure_match_2.core.GameUtils;
import com.dalvatix.farm_adventure_match_2.shader.effects.ShaderEffect;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.TimedTextLabel;
import com.dalvatix.farm_adventure_match_2.scene.widgets.buttons.PopupPanel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.util.ArrayList;

public class SceneNode
{
    /**
     * May be null, in which case drawTexture draws nothing but overlays and children still draw.
     */
    private TextureRegion texture;
    /**
     * originX and originY are fractions of the size, so 0.5 rotates and scales about the centre;
     * scaleX is applied to both axes.
     */
    private float x = 0.0f, y = 0.0f, width = 0.0f, height = 0.0f, rotation = 0.0f, scaleX = 1.0f, alpha = 1.0f, originX = 0.5f, originY = 0.5f,
            colorR = 1.0f, colorG = 1.0f, colorB = 1.0f;
    /**
     * Set only by finish and read through isFinished.
     */
    protected boolean finished = false;
    /**
     * Children draw after this node's texture, overlays before it, so overlays end up underneath.
     */
    private ArrayList<SceneNode> children = new ArrayList<SceneNode>();
    private ArrayList<SceneNode> overlays = new ArrayList<SceneNode>();
    /**
     * Set only by addChild and addOverlay; absolute position, parent-relative sizes and absolute
     * alpha follow this chain.
     */
    private SceneNode parent = null;
    private ShaderProgram shader = null;

    private ShaderEffect mask = null;

    /**
     * Applied to the batch for this node's draw and replaced by standard alpha blending when draw
     * returns.
     */
    private int srcBlend = GL20.GL_SRC_ALPHA, dstBlend = GL20.GL_ONE_MINUS_SRC_ALPHA;

    public SceneNode() { }

    public SceneNode(TextureRegion texture)
    {
        setTexture(texture);
    }

    public void update()
    {
        updateChildren();
    }

    private void updateChildren()
    {
        // Overlays are updated after children, the reverse of their drawing order.
        for (int i = 0; i < children.size(); i++) children.get(i).update();
        for (int i = 0; i < overlays.size(); i++) overlays.get(i).update();
    }

    public void setColor(float colorR, float colorG, float colorB, float alpha)
    {
        this.colorR = colorR;
        this.colorG = colorG;
        this.colorB = colorB;
        this.alpha = alpha;
    }

    public void draw(SpriteBatch spriteBatch)
    {
        Color color = spriteBatch.getColor();
        float oldColorR = color.r;
        float oldColorG = color.g;
        float oldColorB = color.b;
        float oldAlpha = color.a;

        // Example: batch alpha 0.5 and node alpha 0.8 draw this node and its subtree at 0.4.
        spriteBatch.setColor(oldColorR * this.colorR, oldColorG * this.colorG, oldColorB * this.colorB, oldAlpha * this.alpha);

        spriteBatch.setBlendFunction(srcBlend, dstBlend);

        drawOverlays(spriteBatch);
        drawTexture(spriteBatch);
        drawChildren(spriteBatch);

        // Puts back the colour read on entry so siblings drawn next are not tinted by this node.
        spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        spriteBatch.setColor(oldColorR, oldColorG, oldColorB, oldAlpha);
    }

    protected void drawTexture(SpriteBatch spriteBatch)
    {
        if(texture == null)
            return;

        // Ending the batch flushes sprites already queued with the previous shader before this
        // node's shader takes over.
        if(shader != null && shader != Shaders.defaultShader)
        {
            spriteBatch.end();
            spriteBatch.setShader(shader);

            renderWithShader();

            spriteBatch.begin();
        }

        // The y-up bottom edge is screen height minus (absolute top + height): on a 720-high
        // screen, top 100 and height 50 give 570. Rotation is negated because the y axis is
        // flipped.
        spriteBatch.draw(texture, getAbsoluteX(), Gdx.graphics.getHeight() - (getAbsoluteY() + getHeight()), originX * width, originY * height,
                width, height, getScaleX(), getScaleX(), -getRotation());

        // Flushing again keeps the custom shader on this one sprite before the default shader
        // comes back.
        if(shader != null && shader != Shaders.defaultShader)
        {
            spriteBatch.end();
            spriteBatch.setShader(Shaders.defaultShader);
            spriteBatch.begin();
        }
    }

    /**
     * called after the shader has been set on the batch and before the texture of this node is drawn
     */
    private void renderWithShader()
    {
        // Runs only from drawTexture, where texture and shader are non-null, and passes the
        // region's u and v bounds within its texture as uniforms.
        shader.begin();

        setShaderUniform("u_u1", getTexture().getU());
        setShaderUniform("u_u2", getTexture().getU2());

        setShaderUniform("u_v1", getTexture().getV());
        setShaderUniform("u_v2", getTexture().getV2());

        if (mask != null)
        {
            // The mask applies its own settings after the bounds uniforms and before drawSelf.
            mask.apply();
        }

        drawSelf();

        this.shader.end();
    }

    /**
     * Override this method if additional elements need to be drawn inside shader
     */
    protected void drawSelf()
    {
    }

    private void drawChildren(SpriteBatch spriteBatch)
    {
        for (int i = 0; i < children.size(); i++)
            children.get(i).draw(spriteBatch);
    }

    private void drawOverlays(SpriteBatch spriteBatch)
    {
        for (int i = 0; i < overlays.size(); i++)
            overlays.get(i).draw(spriteBatch);
    }

    /**
     * Skips duplicates in the list, but always sets the parent; the node is not removed from a
     * previous parent's lists.
     */
    public void addChild(SceneNode node) {
        if (!children.contains(node))
            children.add(node);
        node.setParent(this);
    }

    public void addOverlay(SceneNode node) {
        // No duplicate check here, so adding the same node twice draws and updates it twice.
        overlays.add(node);
        node.setParent(this);
    }

    public void insertChildFirst(SceneNode node) {
        // Index 0 makes it draw beneath all other children; the parent reference is not set.
        if (!children.contains(node))
            children.add(0, node);
    }

    public void removeChild(SceneNode node) {
        // The removed node keeps its parent reference.
        if (overlays.contains(node)) overlays.remove(node);
        if (children.contains(node)) children.remove(node);
    }

    public int indexOfChild(SceneNode node) {
        return children.indexOf(node);
    }

    /**
     * Exchanges the drawing order of two children.
     */
    public void swapChildren(SceneNode first, SceneNode second) {
        // Both nodes must already be children: an index of -1 makes set throw
        // IndexOutOfBoundsException.
        int firstIndex = indexOfChild(first);
        int secondIndex = indexOfChild(second);
        this.children.set(firstIndex, second);
        this.children.set(secondIndex, first);
    }

    public SceneNode addNode(TextureRegion region, float width, float centerX, float centerY)
    {
        SceneNode node = new SceneNode(region);
        // Attaching first lets the width fraction resolve against this node: width 0.5 of a
        // 400-wide parent gives 200, and height follows the region's aspect.
        addChild(node);
        node.setWidthKeepRatio(width);
        // centerX and centerY are fractions of this node's size: with parent width 400 and node
        // width 200, centerX 0.5 gives x = 200 - 100 = 100.
        node.setCenteredPosition(centerX, centerY);
        return node;
    }

    public TextLabel addText(BitmapFont font, String text, float centerX, float centerY)
    {
        TextLabel label = new TextLabel(font, text);
        addChild(label);
        label.setCenteredPosition(centerX, centerY);
        return label;
    }

    public TextLabel addWrappedText(BitmapFont font, String text, float width, float centerX, float centerY)
    {
        // Builds a TimedTextLabel wrapped at the given width and returns it as a TextLabel.
        TextLabel label = new TimedTextLabel(font, text, width);
        addChild(label);
        label.setCenteredPosition(centerX, centerY);
        return label;
    }

    public PopupPanel addTexturedNode(TextureRegion region, String text, BitmapFont font, float widthScaleFactor, float centerX, float centerY)
    {
        PopupPanel panel = new PopupPanel(region);
        addChild(panel);
        panel.setWidthKeepRatio(widthScaleFactor);
        panel.show(font, text);
        // Centring uses the node's current width and height, so it comes after sizing and show.
        panel.setCenteredPosition(centerX, centerY);
        return panel;
    }

    public PopupPanel addSpriteNode(TextureRegion region, float widthScaleFactor, float centerX, float centerY)
    {
        PopupPanel sprite = new PopupPanel(region);
        addChild(sprite);
        sprite.setWidthKeepRatio(widthScaleFactor);
        sprite.setCenteredPosition(centerX, centerY);
        return sprite;
    }

    public void setTexture(TextureRegion texture) {
        this.texture = texture;
    }

    public void loadTexture(Texture tex)
    {
        setTexture(new TextureRegion(tex));
    }

    public void setShader(ShaderProgram shader)
    {
        // Any shader other than the default makes each drawTexture end and restart the batch
        // twice.
        this.shader = shader;
    }

    /**
     * Sets the mask effect and switches to its shader, or back to the default shader when the mask is null.
     */
    public void setMask(ShaderEffect mask)
    {
        this.mask = mask;
        setShader(this.mask == null ? Shaders.defaultShader : this.mask.getShader());
    }

    protected void setShaderUniform(String name, float value)
    {
        // Needs the shader bound, as it is inside renderWithShader and drawSelf.
        this.shader.setUniformf(this.shader.getUniformLocation(name), value);
    }

    public TextureRegion getTexture() {
        return texture;
    }

    public void setX(float theX) {
        x = theX;
    }

    public void setRelativeX(float theX) {
        // theX is a fraction of the parent's width.
        setX(theX * getParentWidth());
    }

    public void translateX(float deltaX) {
        x += deltaX;
    }

    public void setY(float theY) {
        y = theY;
    }

    public float getX() {
        return x;
    }

    public void setPosition(float _x, float _y) {
        setX(_x);
        setY(_y);
    }

    public void setRelativePosition(float percentageX, float percentageY) {
        // Unlike setCenteredPosition, the arguments are parent-local coordinates of the centre,
        // not fractions.
        setCenteredRelativeX(percentageX);
        setCenteredRelativeY(percentageY);
    }

    public void setRelativeY(float theY) {
        setY(theY * getParentHeight());
    }

    public float getY() {
        return y;
    }

    public void setCenteredX(float theX) {
        // Example: theX 0.5, parent width 400 and own width 100 give x = 200 - 50 = 150.
        this.setRelativeX(theX);
        this.translateX(-getWidth() / 2.0f);
    }

    public void setCenteredRelativeX(float theX) {
        this.setX(theX);
        this.translate(-getWidth() / 2.0f, 0);
    }

    public float getAbsoluteX() {
        // Sums x up the parent chain, so moving a parent moves the whole subtree.
        if (parent == null) return x;
        return (parent.getAbsoluteX() + x);
    }

    public void setCenteredY(float theY) {
        this.setRelativeY(theY);
        this.translateY(-getHeight() / 2.0f);
    }

    public void setCenteredRelativeY(float theY) {
        this.setY(theY);
        this.translate(0, -getHeight() / 2.0f);
    }

    public float getAbsoluteY() {
        if (parent == null) return y;
        return (parent.getAbsoluteY() + y);
    }

    public void translateY(float _y) {
        y += _y;
    }

    public void translate(float _x, float _y) {
        translateX(_x);
        translateY(_y);
    }

    public void setCenteredPosition(float dx, float dy) {
        setCenteredX(dx);
        setCenteredY(dy);
    }

    /**
     * Absolute y-down centre, the point ParticleNode anchors its effect to.
     */
    public float getCenterX() {
        return (getAbsoluteX() + getWidth() / 2.0f);
    }

    public float getCenterY() {
        return (getAbsoluteY() + getHeight() / 2.0f);
    }

    public void setWidth(float w) {
        width = w;
    }

    public float getWidth() {
        return width;
    }

    public void setHeight(float h) {
        height = h;
    }

    public float getHeight() {
        return height;
    }

    public void setWidthKeepRatio(float w) {
        // Needs a texture, and w is a fraction of the parent's width: region 100x50, parent width
        // 400 and w 0.5 give 200x100.
        setWidth(w * ((parent == null) ? GameConfig.screenWidth : parent.getWidth()));
        setHeight(getTexture().getRegionHeight() * getWidth() / getTexture().getRegionWidth());
    }

    public void setHeightKeepRatio(float h) {
        setHeight(h * ((parent == null) ? GameConfig.screenHeight : parent.getHeight()));
        setWidth(getTexture().getRegionWidth() * getHeight() / getTexture().getRegionHeight());
    }

    public void setScaleKeepRatio(float _scale) {
        setWidthKeepRatio(_scale);
        // Falls back to height-based sizing when the width fit would exceed the same fraction of
        // the parent's height, so the node fits in both directions.
        if (getHeight() > getParentHeight() * _scale) setHeightKeepRatio(_scale);
    }

    public void fitSize(float maxWidthFactor, float maxHeightFactor) {
        setWidthKeepRatio(maxWidthFactor);
        // Example: parent 400x200, factors 0.5 and 0.5, region 1x1 give 200x200 at first, which is
        // too tall, so the node is refitted to 100x100.
        if (getHeight() / getParentHeight() > maxHeightFactor)
            setHeightKeepRatio(maxHeightFactor);
    }

    public void setFractionalSize(float fractional)
    {
        // fractional is a size in parent units turned into factors: 100 in a 400x200 parent gives
        // 0.25 and 0.5, a 100x100 box.
        fitSize(fractional / getParentWidth(), fractional / getParentHeight());
    }

    public void setSize(float width, float height)
    {
        this.setWidth(width);
        this.setHeight(height);
    }

    public void resetToScreenSize()
    {
        this.setWidth(GameConfig.screenWidth);
        this.setHeight(GameConfig.screenHeight);
    }

    public void resetSize() {
        // Fills the parent's size, or the screen's when there is no parent.
        setWidth(getParentWidth());
        setHeight(getParentHeight());
    }

    public void rotate(float delta) {
        rotation += delta;
    }

    public void setRotation(float _rotation) {
        rotation = _rotation;
    }

    public float getRotation() {
        return rotation;
    }


    public boolean hasParent() {
        return parent != null;
    }

    public float getParentHeight() {
        if (hasParent()) return parent.getHeight();
        else return GameConfig.screenHeight;
    }

    public float getParentWidth() {
        if (hasParent()) return parent.getWidth();
        else return GameConfig.screenWidth;
    }

    private void setParent(SceneNode _parent) {
        parent = _parent;
    }

    public SceneNode getParent() { return parent; }

    public void setAlpha(float _alpha) {
        alpha = _alpha;
        // Clamps to [0, 1], which setColor does not.
        if (alpha > 1.0f) alpha = 1.0f;
        if (alpha < 0.0f) alpha = 0.0f;
    }

    public float getAbsoluteAlpha()
    {
        // Product of alphas up the chain: 0.5 under a parent at 0.8 gives 0.4.
        return alpha * (hasParent() ? parent.getAbsoluteAlpha() : 1f);
    }

    public float getAlpha()
    {
        return alpha;
    }

    public boolean isPointerInside()
    {
        // Passes the absolute y-down top-left corner and the size to the pointer test.
        return GameUtils.isPointerInside(getAbsoluteX(), getAbsoluteY(), getWidth(), getHeight());
    }

    public boolean isJustTouched()
    {
        // True while GameFlags reports a pending touch and the pointer is inside the node.
        return GameFlags.isTouchPending() && isPointerInside();
    }

    public boolean isPressed()
    {
        return GameFlags.isPointerDown() && isPointerInside();
    }

    public void setScaleX(float scale)
    {
        this.scaleX = scale;
    }

    public float getScaleX()
    {
        return scaleX;
    }

    public void finish()
    {
        finished = true;
    }

    public boolean isFinished()
    {
        return finished;
    }

    public void releaseTexture()
    {
        // Only drops the reference; drawTexture then draws nothing for this node.
        setTexture(null);
    }

}
