/*
 * Each update, while life lasts, every spark moves by its velocity and then adds the shared
 * acceleration to it. paint draws each spark as a width by height box at its position divided by
 * ten.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

// A burst of sparks; positions and speeds are kept in tenths of a pixel.
public final class Particle extends Sprite {
    /**
     * Shared generator, also used by LevelScene for spawns; the test seeds it so runs repeat.
     */
    public static Random random = new Random();
    private int[] xs;
    private int[] ys;
    private int[] dxs;
    private int[] dys;
    private int ax;
    private int ay;
    private int width;
    private int height;

    public Particle(int x, int y, int count, int vx, int vy, int ax, int ay, int life, int spread, int width, int height) {
        xs = new int[count];
        ys = new int[count];
        dxs = new int[count];
        dys = new int[count];
        for (int i = 0; i < count; i++) {
            xs[i] = x * 10;
            ys[i] = y * 10;
            // Each spark gets the base velocity in tenths plus a random offset between -(spread-1)
            // and spread-1, because Java's remainder keeps the sign. With spread 30, a spark moves
            // up to 2.9 px a frame each way.
            dxs[i] = vx * 10 + random.nextInt() % spread;
            dys[i] = vy * 10 + random.nextInt() % spread;
        }
        this.ax = ax;
        this.ay = ay;
        this.life = life;
        this.width = width;
        this.height = height;
    }

    public void update() {
        if (life > 0) {
            life--;
            for (int i = 0; i < xs.length; i++) {
                xs[i] += dxs[i];
                ys[i] += dys[i];
                dxs[i] += ax;
                dys[i] += ay;
            }
        }
    }

    public void paint(Graphics g) {
        if (life > 0) {
            g.setColor(0xffd040);
            for (int i = 0; i < xs.length; i++) {
                g.fillRect(xs[i] / 10, ys[i] / 10, width, height);
            }
        }
    }
}
