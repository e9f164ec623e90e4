import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// The five best scores from the record store; any key goes back to the menu.
public class Highscore extends Canvas {

	public GoldMiner midlet;

	public Highscore(GoldMiner midlet) {
		this.midlet = midlet;
	}

	protected void paint(Graphics g) {
		g.drawImage(midlet.bg, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(0xFFFFFF);
		int line = g.getFont().getHeight() + 4;
		g.drawString("Điểm cao", getWidth() / 2, line, Graphics.TOP | Graphics.HCENTER);
		for (int i = 0; i < midlet.rc.scores.length; i++) {
			g.drawString((i + 1) + ". " + midlet.rc.scores[i], getWidth() / 2, line * (i + 3), Graphics.TOP | Graphics.HCENTER);
		}
	}

	protected void keyPressed(int keyCode) {
		midlet.sunnetMenu();
	}
}
