/*
 * Shows a form of play instructions. Its Back command, like any command, returns to the menu
 * through sunnetMenu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class Help extends Form implements CommandListener {

	public GoldMiner midlet;

	public Help(GoldMiner midlet) {
		super("Hướng dẫn");
		this.midlet = midlet;
		// The text's 60 seconds per level matches the 600 ticks of 100 ms in GameCanvas.
		append("Móc câu đu đưa; phím giữa hoặc phím xuống thả móc, kéo vật về để có tiền. Mỗi màn 60 giây: "
				+ "đạt mục tiêu tiền để qua màn. Mỗi lần chơi mới dùng một lượt, mua lượt bằng SMS; có thể gửi điểm bằng SMS.");
		addCommand(new Command("Back", Command.BACK, 1));
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		midlet.sunnetMenu();
	}
}
