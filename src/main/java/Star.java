/*
 * Draws a falling starfield kept in one static Vector that all callers share. spawnStars appends
 * four stars for each of the eight column entries, 32 per call, and nothing here removes them.
 * moveStars moves each star down by its speed and wraps it back to the top, and drawStars fills a
 * white rectangle for each star.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Star {

    private int x;
    private int y;
    private static Vector stars = new Vector();
    private int speed;
    private int width;
    private int height;
    /**
     * The column x values are fixed at class initialisation from the screen width at that moment.
     */
    private static int[] leftXs = {
        GameCanvas.screenWidth/2 - 115, GameCanvas.screenWidth/2 - 119, GameCanvas.screenWidth/2 - 25, GameCanvas.screenWidth/2 - 20,
        GameCanvas.screenWidth/2 + 55, GameCanvas.screenWidth/2 - 70, GameCanvas.screenWidth/2 + 100, GameCanvas.screenWidth/2 + 110
    };
    private static int[] rightXs = {
        GameCanvas.screenWidth/2 - 95, GameCanvas.screenWidth/2 - 80, GameCanvas.screenWidth/2 - 10, GameCanvas.screenWidth/2 + 10,
        GameCanvas.screenWidth/2 + 20, GameCanvas.screenWidth/2 - 15, GameCanvas.screenWidth/2 + 65, GameCanvas.screenWidth/2 + 80
    };
    private static int[] startYs = {-20, -80, -180, -270, -140, -10, -220, -330};
    

    public static void spawnStars() {
        for (int i = 0; i < leftXs.length; i++) {
            Star leftStar = new Star();
            Star rightStar = new Star();
            Star upperStar = new Star();
            Star lowerStar = new Star();
            leftStar.x = leftXs[i];
            // Start rows are picked at random from startYs, so stars begin above the screen and
            // enter at different times.
            leftStar.y = startYs[World.abs(Particle.random.nextInt()%startYs.length)];
            leftStar.speed = 1;
            leftStar.width = 1;
            leftStar.height = 1;
            stars.addElement(leftStar);

            rightStar.x = rightXs[i];
            rightStar.y = startYs[World.abs(Particle.random.nextInt()%startYs.length)];
            rightStar.speed = 2;
            rightStar.width = 2;
            rightStar.height = 2;
            stars.addElement(rightStar);

            upperStar.x = leftXs[i];
            // Placed 100 px further up: a start of -330 becomes -430, which at speed 2 takes 215
            // updates to reach the top edge.
            upperStar.y = startYs[World.abs(Particle.random.nextInt()%startYs.length)] - 100;
            upperStar.speed = 2;
            upperStar.width = 1;
            upperStar.height = 1;
            stars.addElement(upperStar);

            lowerStar.x = leftXs[i];
            // Shifted 200 px down, so some of these stars start on screen: -10 becomes 190.
            lowerStar.y = startYs[World.abs(Particle.random.nextInt()%startYs.length)] + 200;
            lowerStar.speed = 1;
            lowerStar.width = 1;
            lowerStar.height = 1;
            stars.addElement(lowerStar);            
        }
    }

    public static void moveStars() {
        for (int i = 0; i < stars.size(); i++) {
            Star star = (Star) stars.elementAt(i);
            star.y += star.speed;
            // Once a star is more than 5 px below the bottom, it restarts at -2, just above the
            // top, keeping its column and speed.
            if (star.y > GameCanvas.screenHeight + 5) {
                star.y = -2;
            }
        }

        
    }

    public static void drawStars(Graphics g) {
        for (int i = 0; i < stars.size(); i++) {
            Star star = (Star) stars.elementAt(i);
            g.setColor(0xffffff);
            g.fillRect(star.x, star.y, star.width, star.height);
        }
    }
}
