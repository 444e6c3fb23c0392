/*
 * Shows a horizontal strip of seven planet images, with the ship moving right toward the planet
 * chosen by GameCanvas.levelScene.level. Each update advances scrollX until the ship reaches that
 * planet's x and then stops it; only after that does key 5 play a sound and load and activate the
 * level scene. paint shifts the world so the ship stays near the left of the screen, then draws
 * the curtain in screen coordinates. MenuScene sets curtainOpening, and update widens the gap
 * between the two bars until they leave the screen.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlanetScene extends Scene {
    public static int planetSpacing = 150;
    /**
     * World x of each planet, 150 apart, with the last at screenWidth + 610; a 240 px screen gives
     * 850 for index 6 and -50 for index 0. The array is built once, from the first screen width.
     */
    private static int[] planetX;
    private static String[] planetNames = {"Sao thổ", "Sao mộc", "Sao hỏa", "Trái đất", "Sao kim", "Sao thủy", "Mặt trời"};
    private static int animFrame;
    private static int scrollX;
    private static int centerY;  
    public static int scrollSpeed;
    private static int curtainOffset;
    public static boolean curtainOpening;
    public static Image[] planetImages;
    
    public PlanetScene() {
        if (planetX == null) {
            planetX = new int[]{
                GameCanvas.screenWidth + 610 - 6*planetSpacing,
                GameCanvas.screenWidth + 610 - 5*planetSpacing,
                GameCanvas.screenWidth + 610 - 4*planetSpacing,
                GameCanvas.screenWidth + 610 - 3*planetSpacing,
                GameCanvas.screenWidth + 610 - 2*planetSpacing,
                GameCanvas.screenWidth + 610 - 1*planetSpacing,
                GameCanvas.screenWidth + 610
            };
        }
        
        scrollX = -160;
        centerY = GameCanvas.screenHeight / 2;        
        scrollSpeed = 2;
        curtainOpening = false;
        animFrame = 0;
    }

    public final void update() {
        if(World.frameCounter%2==0){
            animFrame++;
            if (animFrame > 1) {
                animFrame = 0;
            }
        }
        scrollX += scrollSpeed;
        // Arrival test: when the ship's leading edge, half a frame width past scrollX, reaches the
        // target x, scrollX is clamped there and scrolling stops; level must be a valid index into
        // planetX.
        if (scrollX + Ship.frameWidth/2 >= planetX[GameCanvas.levelScene.level])
            {scrollX = planetX[GameCanvas.levelScene.level] - Ship.frameWidth/2;
            scrollSpeed = 0;}
        if (curtainOpening){
            // curtainOffset runs negative, so paint's left bar shrinks and the right bar moves
            // right; with a 240 px screen this ends at -120 after 30 updates.
            curtainOffset-=4;
            if (GameCanvas.screenWidth/2-curtainOffset>=GameCanvas.screenWidth) {
                scrollSpeed = 2;
                curtainOffset = 0;
                curtainOpening = false;
            }
        }
        Effects.update();
        // This repeats the arrival test, so key 5 is ignored while the ship is still moving.
        if (scrollX + Ship.frameWidth / 2 >= planetX[GameCanvas.levelScene.level] && GameCanvas.keys[5]) {
            Sound.play("/m000");
            GameCanvas.levelScene.load();
            GameCanvas.levelScene.activate();
        }
        GameCanvas.tick();
    }
    
    /**
     * Restores the ship's start position and speed but leaves the curtain state unchanged.
     */
    public static void reset() {
        scrollX = -160;
        centerY = GameCanvas.screenHeight / 2;
        animFrame = 0;
        scrollSpeed = 2;
    }

    static {
        try {
           if (planetImages== null){
            planetImages = new Image[7];
           }
            for (int i = 0; i < planetImages.length; i++) {
                // A failed load is swallowed; that slot and every slot after it stay null.
                planetImages[i] = Image.createImage("/ht/g"+i+".png");
            }
        } catch (Exception ex) {
        }
    }

    public final void paint(Graphics g) {
        //anh nen
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // A world x equal to scrollX lands at screen x 50.
        g.translate(-(scrollX-50), 0);
        Fonts.large.drawString(g, planetNames[GameCanvas.levelScene.level], planetX[GameCanvas.levelScene.level], GameCanvas.screenHeight/2, 2);
        
        // Draw planet images
        for (int i = 0; i < planetImages.length; i++) {
            // Image i is drawn at planetX[6 - i], so the image under the label for a level is
            // image 6 - level.
            g.drawImage(planetImages[i], GameCanvas.screenWidth +610-i*planetSpacing, GameCanvas.screenHeight / 2, Graphics.HCENTER | Graphics.BOTTOM);           
        }
        
        //vi tau
        g.drawRegion(Ship.image,                   // Image source
             0,                       
            animFrame* Ship.frameHeight,    
             Ship.frameWidth, Ship.frameHeight, javax.microedition.lcdui.game.Sprite.TRANS_MIRROR,  
            scrollX, centerY, 
            Graphics.HCENTER | Graphics.BOTTOM);
        
        // remove translate
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        
        g.setColor(0x0c0101);
        
        Effects.paint(g);        
        if (curtainOpening){
            g.setColor(0x050505);
            // The left bar is w/2 + curtainOffset wide and the right bar starts at w/2 -
            // curtainOffset; at offset 0 they meet in the middle.
            g.fillRect(0, 0, GameCanvas.screenWidth/2+curtainOffset, GameCanvas.screenHeight);
            g.fillRect(GameCanvas.screenWidth/2-curtainOffset, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        }
    }
        
}
