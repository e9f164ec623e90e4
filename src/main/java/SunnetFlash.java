/*
 * Paints the background and a title. A thread sleeps two seconds and then calls keyPressed itself.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// The splash screen: opens the menu after two seconds, or at a key.
public class SunnetFlash extends Canvas implements Runnable {

	public GoldMiner midlet;
	private boolean menuShown = false;

	public SunnetFlash(GoldMiner midlet) {
		this.midlet = midlet;
		new Thread(this).start();
	}

	protected void paint(Graphics g) {
		g.drawImage(midlet.bg, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(0xFFFF00);
		g.drawString("Sunnet", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
	}

	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		keyPressed(0);
	}

	/**
	 * Being synchronized and setting menuShown means only the first of the timer and a real key
	 * opens the menu.
	 */
	protected synchronized void keyPressed(int keyCode) {
		if (!menuShown) {
			menuShown = true;
			midlet.sunnetMenu();
		}
	}
}
