/*
 * Runs one level of the shooter. On each unpaused frame, play reads the shared keys, moves the
 * ship, fires and bombs, moves shots and enemies, resolves hits and collisions, and then checks
 * for defeat or a cleared wave. Enemies and shots are int arrays kept in Vectors, and update loops
 * walk them from the end so removal is safe. Player stats live in Player's statics and are written
 * to SaveStore. Clearing WAVES waves either wins on level 6 or moves up a level and hands control
 * to GameCanvas.gameScene.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// The level on a planet: GameCanvas.levelScene and World.stage.
public final class LevelScene extends Scene {
    /**
     * Waves per level; loadCount counts the waves already cleared on this level.
     */
    private static final int WAVES = 3;
    public int level;
    public int loadCount;
    int shipX;
    int shipY;
    Vector enemies = new Vector(); // int[]{x, y, strength, speed}
    private Vector shots = new Vector(); // int[]{x, y, dx}
    /**
     * Shared by the pause menu and the end-of-game prompt. It clears the shared paused flag, which
     * would otherwise keep play from running the next time a level runs.
     */
    private Runnable toMenu = new Runnable() {
        public void run() {
            paused = false;
            GameCanvas.menuScene.activate();
        }
    };

    /**
     * Starts a new game with three lives, three bombs, fire power 1, weapon 0, and no score or
     * bonus.
     */
    public void reset() {
        level = 0;
        loadCount = 0;
        Player.lives = 3;
        Player.score = 0;
        Player.bombs = 3;
        Player.firePower = 1;
        Player.weaponType = 0;
        Player.scoreBonus = 0;
        PlanetScene.reset();
    }

    /**
     * Clears the field and puts the ship at bottom centre before spawning. loadCount is left
     * untouched, so a restored save resumes partway through its level.
     */
    public void load() {
        enemies.removeAllElements();
        shots.removeAllElements();
        shipX = GameCanvas.screenWidth / 2;
        shipY = GameCanvas.screenHeight - Ship.frameHeight;
        PlanetScene.reset();
        spawnWave();
    }

    /**
     * Spawns 4 + level enemies in a column above the top edge, 30 px apart so they enter one by
     * one, each with strength 1 + level and speed 1 or 2. For example, level 2 gives 6 enemies at
     * y -10 down to -160, each with strength 3.
     */
    private void spawnWave() {
        for (int i = 0; i < 4 + level; i++) {
            // x falls between 10 and screenWidth - 11, because the absolute remainder stays below
            // screenWidth - 20.
            int x = 10 + World.abs(Particle.random.nextInt() % (GameCanvas.screenWidth - 20));
            enemies.addElement(new int[]{x, -10 - i * 30, 1 + level, 1 + World.abs(Particle.random.nextInt() % 2)});
        }
    }

    public void update() {
        if (!paused) {
            // The counter wraps at 100 and is read modulo 4 for the fire rate; since 100 is a
            // multiple of 4, firing every fourth frame stays regular across the wrap.
            World.frameCounter = (World.frameCounter + 1) % 100;
            play();
        }
        // tick runs even while paused, so the starfield and pending scene actions keep going under
        // a prompt.
        GameCanvas.tick();
    }

    private void play() {
        boolean[] keys = GameCanvas.keys;
        // Key 12 pauses and shows a prompt: its left choice resumes, and its right choice saves
        // and returns to the menu. The early return skips the rest of this frame.
        if (keys[12]) {
            keys[12] = false;
            paused = true;
            Prompt.show("Tạm dừng", "Tiếp tục", "Menu", new Runnable() {
                public void run() {
                    paused = false;
                }
            }, new Runnable() {
                public void run() {
                    saveProgress();
                    toMenu.run();
                }
            }, null);
            return;
        }
        // Left/right and up/down are each exclusive pairs moving 4 px per frame. Movement is
        // clamped so the ship's centre stays half a frame from each edge.
        if (keys[4]) {
            shipX = Math.max(Ship.frameWidth / 2, shipX - 4);
        } else if (keys[6]) {
            shipX = Math.min(GameCanvas.screenWidth - Ship.frameWidth / 2, shipX + 4);
        }
        if (keys[2]) {
            shipY = Math.max(Ship.frameHeight / 2, shipY - 4);
        } else if (keys[8]) {
            shipY = Math.min(GameCanvas.screenHeight - Ship.frameHeight / 2, shipY + 4);
        }
        if (keys[11]) { // chon loai dan
            keys[11] = false;
            // Toggles between 0, a single shot, and 1, a fan of three shots.
            Player.weaponType = 1 - Player.weaponType;
        }
        // Holding fire adds a volley every fourth frame. With weaponType 1 the loop gives dx -2, 0
        // and 2; with 0 it gives only dx 0.
        if (keys[5] && World.frameCounter % 4 == 0) {
            for (int dx = -Player.weaponType * 2; dx <= Player.weaponType * 2; dx += 2) {
                shots.addElement(new int[]{shipX, shipY, dx});
            }
        }
        // A bomb destroys and scores every enemy already on screen (y >= 0), while those still
        // above the top are spared. Clearing the key makes one press drop only one bomb.
        if (keys[0] && Player.bombs > 0) {
            keys[0] = false;
            Player.bombs--;
            for (int i = enemies.size() - 1; i >= 0; i--) {
                if (((int[]) enemies.elementAt(i))[1] >= 0) {
                    explode(i, true);
                }
            }
        }
        // Each shot climbs 8 px a frame and drifts by dx. It stops at the first enemy within a 10
        // px box, dealing firePower damage, and is removed on a hit or once it passes the top
        // edge.
        for (int i = shots.size() - 1; i >= 0; i--) {
            int[] shot = (int[]) shots.elementAt(i);
            shot[0] += shot[2];
            shot[1] -= 8;
            boolean gone = shot[1] < 0;
            for (int j = enemies.size() - 1; j >= 0 && !gone; j--) {
                int[] enemy = (int[]) enemies.elementAt(j);
                if (World.abs(shot[0] - enemy[0]) < 10 && World.abs(shot[1] - enemy[1]) < 10) {
                    gone = true;
                    enemy[2] -= Player.firePower;
                    if (enemy[2] <= 0) {
                        // After explode removes enemy j, gone is set, so the inner loop ends and
                        // never reads a shifted index.
                        explode(j, true);
                    }
                }
            }
            if (gone) {
                shots.removeElementAt(i);
            }
        }
        // Enemies fall by their speed and vanish 8 px past the bottom with no penalty. Touching
        // the ship (8 px plus half the ship frame on each axis) destroys the enemy without scoring
        // and costs a life.
        for (int i = enemies.size() - 1; i >= 0; i--) {
            int[] enemy = (int[]) enemies.elementAt(i);
            enemy[1] += enemy[3];
            if (enemy[1] > GameCanvas.screenHeight + 8) {
                enemies.removeElementAt(i);
            } else if (World.abs(enemy[0] - shipX) < 8 + Ship.frameWidth / 2 && World.abs(enemy[1] - shipY) < 8 + Ship.frameHeight / 2) {
                explode(i, false);
                Player.lives--;
            }
        }
        Effects.update();
        // Defeat is checked before the wave state, so a collision that takes the last life still
        // loses even if it also emptied the field.
        if (Player.lives <= 0) {
            endGame("Thua cuộc");
        } else if (enemies.isEmpty()) {
            // With WAVES 3, clearing the first and second waves spawns the next one. When
            // loadCount reaches 3, level 6 wins; any other level moves up with one more fire
            // power, one more bomb and 5 more points per kill, saving before the map scene opens.
            if (++loadCount < WAVES) { // lan load
                spawnWave();
            } else if (level == 6) {
                endGame("Chiến thắng");
            } else {
                level++;
                loadCount = 0;
                Player.firePower++;
                Player.bombs++;
                Player.scoreBonus += 5;
                saveProgress();
                GameCanvas.gameScene.activate();
            }
        }
    }

    /**
     * Removes the enemy at index and leaves an 8-spark burst lasting 12 frames. It adds 10 plus
     * scoreBonus only when scores is true; ship collisions pass false.
     */
    private void explode(int index, boolean scores) {
        int[] enemy = (int[]) enemies.elementAt(index);
        enemies.removeElementAt(index);
        Effects.add(new Particle(enemy[0], enemy[1], 8, 0, 0, 0, 0, 12, 30, 2, 2));
        if (scores) {
            Player.score += 10 + Player.scoreBonus;
        }
    }

    /**
     * Zeroing the saved lives marks that no game can be continued, and the high score is replaced
     * only if beaten. Pausing stops play, and clearing key 5 means the prompt's fire action, which
     * returns to the menu, needs a fresh press.
     */
    private void endGame(String title) {
        SaveStore.saveInt("mang", 0);
        if (Player.score > SaveStore.loadInt("ky luc")) {
            SaveStore.saveInt("ky luc", Player.score);
        }
        paused = true;
        GameCanvas.keys[5] = false;
        Prompt.show(title + "! Điểm: " + Player.score, null, null, null, null, toMenu);
    }

    /**
     * Writes the eight values a continued game restores, each under its own key.
     */
    private void saveProgress() {
        SaveStore.saveInt("mang", Player.lives);
        SaveStore.saveInt("le_vel", level);
        SaveStore.saveInt("lan load", loadCount);
        SaveStore.saveInt("diem", Player.score);
        SaveStore.saveInt("bom", Player.bombs);
        SaveStore.saveInt("luc dan", Player.firePower);
        SaveStore.saveInt("chon loai dan tan cong", Player.weaponType);
        SaveStore.saveInt("cong diem cao", Player.scoreBonus);
    }

    public void paint(Graphics g) {
        // Draws only the top frame of the ship image, since frameHeight is half the image height.
        g.drawRegion(Ship.image, 0, 0, Ship.frameWidth, Ship.frameHeight, javax.microedition.lcdui.game.Sprite.TRANS_NONE, shipX, shipY, Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(0xff4040);
        for (int i = 0; i < enemies.size(); i++) {
            int[] enemy = (int[]) enemies.elementAt(i);
            g.fillRect(enemy[0] - 8, enemy[1] - 8, 16, 16);
        }
        g.setColor(0xffff00);
        for (int i = 0; i < shots.size(); i++) {
            int[] shot = (int[]) shots.elementAt(i);
            g.fillRect(shot[0] - 1, shot[1] - 4, 2, 8);
        }
        // Effects and the status line are drawn after enemies and shots, so they sit on top.
        Effects.paint(g);
        g.setColor(0xffffff);
        Fonts.small.drawString(g, "Mạng " + Player.lives + "   Điểm " + Player.score + "   Bom " + Player.bombs, 2, 2, 0);
    }
}
