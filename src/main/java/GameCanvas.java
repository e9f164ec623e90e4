/*
 * Runs the hook game. doStartApp starts a thread that calls step and then repaint every 100 ms
 * until interrupted is set. step moves the hook through swinging, going out and coming back, and
 * counts time down. keyPressed moves a swinging hook to going out. paint draws the items, the line
 * and the hook from the same frame and length. When time runs out, the game goes on to a higher
 * target or ends and hands the score to the midlet.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class GameCanvas extends Canvas implements Runnable {

	public GoldMiner midlet;
	public boolean interrupted;
	public int level;
	public int money;
	public int target;
	public int time;
	// the hook: frame 0 to 32 (16 hangs straight down); state 0 swinging, 1 going out, 2 coming back
	public int frame = 16;
	public int swing = 1;
	public int state;
	public int length;
	public int caught = -1;
	public int[] itemX = new int[10];
	public int[] itemY = new int[10];
	public int[] value = new int[10];
	public boolean[] taken = new boolean[10];
	private Random random = new Random();

	public GameCanvas(GoldMiner midlet) {
		this.midlet = midlet;
	}

	public void doStartApp() {
		level = 1;
		money = 0;
		target = 0;
		startLevel();
		new Thread(this).start();
	}

	private void startLevel() {
		// Targets add up while money carries over: level 1 gives 300, and level 2 adds 600 for
		// 900.
		target += 300 * level;
		// 600 ticks of 100 ms make 60 seconds, and paint shows time / 10.
		time = 600;
		caught = -1;
		int size = midlet.T1Image.getWidth();
		for (int i = 0; i < 10; i++) {
			itemX[i] = random.nextInt(getWidth() - size);
			// Items stay below twice midlet.size and keep midlet.size plus one item's size clear
			// of the bottom.
			itemY[i] = 2 * midlet.size + random.nextInt(getHeight() - 3 * midlet.size - size);
			// Values run from 50 to 150 in steps of 10, times the level.
			value[i] = level * (50 + 10 * random.nextInt(11));
			taken[i] = false;
		}
	}

	public void run() {
		while (!interrupted) {
			step();
			repaint();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	private int hookX() {
		// The angle is (frame - 16) * 5 degrees, so frames 0 to 32 span -80 to 80; frame 20 gives
		// 20 degrees, right of the pivot at mid-width.
		return getWidth() / 2 + (int) (length * Math.sin(Math.toRadians((frame - 16) * 5)));
	}

	private int hookY() {
		return midlet.size + (int) (length * Math.cos(Math.toRadians((frame - 16) * 5)));
	}

	public void step() {
		int size = midlet.T1Image.getWidth();
		if (state == 0) {
			frame += swing;
			if (frame == 0 || frame == 32) {
				swing = -swing;
			}
		} else if (state == 1) {
			length += 8;
			int x = hookX();
			int y = hookY();
			// The loop stops at the first item hit, so one cast takes at most one item.
			for (int i = 0; i < 10 && caught < 0; i++) {
				if (!taken[i] && x >= itemX[i] && x < itemX[i] + size && y >= itemY[i] && y < itemY[i] + size) {
					caught = i;
					state = 2;
				}
			}
			// Leaving the sides or the bottom turns the hook back empty.
			if (x < 0 || x > getWidth() || y > getHeight()) {
				state = 2;
			}
		} else {
			midlet.ImageSprite.nextFrame();
			// An empty line shortens 8 per tick, and one carrying an item shortens 3; it never
			// goes below 0.
			length = Math.max(0, length - (caught < 0 ? 8 : 3));
			if (caught >= 0) {
				// The caught item is dragged along with the hook, centred on its x.
				itemX[caught] = hookX() - size / 2;
				itemY[caught] = hookY();
			}
			if (length == 0) {
				if (caught >= 0) {
					money += value[caught];
					taken[caught] = true;
					caught = -1;
				}
				state = 0;
			}
		}
		// Time runs in every hook state. On the last tick, money at or above target starts the
		// next level. Otherwise interrupted ends the run loop, and the score is stored and passed
		// to SMShighScore.
		if (--time <= 0) {
			if (money >= target) {
				level++;
				startLevel();
			} else {
				interrupted = true;
				midlet.rc.addScore(money);
				midlet.SMShighScore(money);
			}
		}
	}

	protected void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		// Only a swinging hook can be released, so keys during a cast do nothing.
		if (state == 0 && (action == FIRE || action == DOWN)) {
			state = 1;
		}
	}

	protected void paint(Graphics g) {
		g.drawImage(midlet.bg, 0, 0, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < 10; i++) {
			if (!taken[i]) {
				g.drawImage(midlet.T1Image, itemX[i], itemY[i], Graphics.TOP | Graphics.LEFT);
			}
		}
		midlet.ImageSprite.setPosition((getWidth() - midlet.size) / 2, 0);
		midlet.ImageSprite.paint(g);
		int hook = midlet.HookImage.getHeight();
		int x = hookX();
		int y = hookY();
		g.drawLine(getWidth() / 2, midlet.size, x, y);
		// The hook image holds square frames side by side, one per swing frame, picked at frame *
		// height.
		g.drawRegion(midlet.HookImage, frame * hook, 0, hook, hook, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.HCENTER);
		g.setColor(0xFFFFFF);
		g.drawString("Màn " + level + "  Thời gian " + time / 10, midlet.LeftAligned, getHeight() - g.getFont().getHeight(), Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("Tiền " + money + "  Mục tiêu " + target, midlet.LeftAligned, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
	}
}
