import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// Never shown: a Canvas only to read the size of the phone's screen (getWidth, getHeight).
public class ScreenSize extends Canvas {

	protected void paint(Graphics g) {
	}
}
