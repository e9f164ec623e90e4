/*
 * Draws five menu items, with the selected one in yellow, and the plays left beneath them. It
 * turns UP, DOWN and FIRE into moves and midlet calls.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// The main menu; vl, the plays left, is kept in the record store whenever the menu is shown or left.
public class SunnetCanvas extends Canvas {

	public GoldMiner midlet;
	public int itemSound;
	public int langId;
	public String vl;
	public int selected;
	private String[] items = {"Chơi mới", "Mua lượt", "Điểm cao", "Hướng dẫn", "Thoát"};

	public SunnetCanvas(GoldMiner midlet) {
		this.midlet = midlet;
		// vl is a decimal string, and keepPlays copies it back so the store sees each change.
		vl = midlet.rc.times;
	}

	protected void showNotify() {
		keepPlays();
	}

	protected void hideNotify() {
		keepPlays();
	}

	private void keepPlays() {
		midlet.rc.times = vl;
		midlet.rc.save();
	}

	protected void paint(Graphics g) {
		g.drawImage(midlet.bg, 0, 0, Graphics.TOP | Graphics.LEFT);
		int line = g.getFont().getHeight() + 4;
		for (int i = 0; i < 5; i++) {
			g.setColor(i == selected ? 0xFFFF00 : 0xFFFFFF);
			g.drawString(items[i], getWidth() / 2, line * (i + 1), Graphics.TOP | Graphics.HCENTER);
		}
		g.setColor(0xFFFFFF);
		g.drawString("Lượt chơi: " + vl, getWidth() / 2, line * 7, Graphics.TOP | Graphics.HCENTER);
	}

	protected void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		if (action == UP) {
			// Adding 4 modulo 5 steps up with wrap-around, so item 0 goes to item 4.
			selected = (selected + 4) % 5;
		} else if (action == DOWN) {
			selected = (selected + 1) % 5;
		} else if (action == FIRE) {
			// New game spends a play only when one is left. With none, the same item falls through
			// to buying plays.
			if (selected == 0 && Integer.parseInt(vl) > 0) {
				vl = "" + (Integer.parseInt(vl) - 1);
				midlet.newGame();
			} else if (selected <= 1) {
				midlet.buyTimes();
			} else if (selected == 2) {
				midlet.Highscore();
			} else if (selected == 3) {
				midlet.Help();
			} else {
				midlet.doExit();
			}
		}
		// Repainting after every key shows the new selection or count.
		repaint();
	}
}
