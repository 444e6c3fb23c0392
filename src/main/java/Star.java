import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Star {

    private int x;
    private int y;
    private static Vector stars = new Vector();
    private int speed;
    private int width;
    private int height;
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
        for (int i = 0; i < 8; i++) {
            Star l_star_0 = new Star();
            Star r_star_0 = new Star();
            Star l_star_1 = new Star();
            Star l_star_2 = new Star();
            l_star_0.x = leftXs[i];
            l_star_0.y = startYs[World.abs(Particle.random.nextInt()%startYs.length)];
            l_star_0.speed = 1;
            l_star_0.width = 1;
            l_star_0.height = 1;
            stars.addElement(l_star_0);

            r_star_0.x = rightXs[i];
            r_star_0.y = startYs[World.abs(Particle.random.nextInt()%startYs.length)];
            r_star_0.speed = 2;
            r_star_0.width = 2;
            r_star_0.height = 2;
            stars.addElement(r_star_0);

            l_star_1.x = leftXs[i];
            l_star_1.y = startYs[World.abs(Particle.random.nextInt()%startYs.length)] - 100;
            l_star_1.speed = 2;
            l_star_1.width = 1;
            l_star_1.height = 1;
            stars.addElement(l_star_1);

            l_star_2.x = leftXs[i];
            l_star_2.y = startYs[World.abs(Particle.random.nextInt()%startYs.length)] + 200;
            l_star_2.speed = 1;
            l_star_2.width = 1;
            l_star_2.height = 1;
            stars.addElement(l_star_2);            
        }
    }

    public static void moveStars() {
        for (int i = 0; i < stars.size(); i++) {
            Star this_star = (Star) stars.elementAt(i);
            this_star.y += this_star.speed;
            if (this_star.y > GameCanvas.screenHeight + 5) {
                this_star.y = -2;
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
