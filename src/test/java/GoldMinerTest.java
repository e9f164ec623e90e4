/*
 * Drives GoldMiner through its screens by calling the shown Displayable, waiting for each screen
 * to appear. Sent messages are checked in captured standard output, and the record store by
 * reading a fresh Recorded.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.*;
import javax.wireless.messaging.*;

import org.junit.*;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Each test starts GoldMiner anew in MicroEmulator's Headless phone, with the record store of a new install.
public class GoldMinerTest {

	GoldMiner m;
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void start() {
		// Captured before start, so the lines printed for each SMS land in out.
		System.setOut(new PrintStream(out, true));
		Headless.main(new String[] {"--appclassloader", "system", "GoldMiner"});
		m = (GoldMiner) MIDletBridge.getCurrentMIDlet();
		// Resets the in-memory plays and scores, so each test starts from 5 plays and zero scores.
		m.rc.times = "5";
		m.rc.scores = new int[5];
	}

	Displayable shown(Class<?> type) throws Exception {
		// Polls up to 50 times at 100 ms, then fails if the screen never came.
		for (int i = 0; i < 50 && !type.isInstance(m.display.getCurrent()); i++) Thread.sleep(100);
		assertTrue(type.isInstance(m.display.getCurrent()));
		return m.display.getCurrent();
	}

	SunnetCanvas pick(int item) throws Exception {
		SunnetCanvas menu = (SunnetCanvas) shown(SunnetCanvas.class);
		while (menu.selected != item) menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
		menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
		return menu;
	}

	GameCanvas game() throws Exception {
		pick(0);
		GameCanvas game = (GameCanvas) shown(GameCanvas.class);
		// The run loop is stopped, and the 300 ms wait lets its last tick finish before the test
		// calls step by hand.
		game.interrupted = true;
		Thread.sleep(300);
		return game;
	}

	@Test
	public void menuAfterSplashOpensHelpAndExits() throws Exception {
		shown(SunnetFlash.class);
		pick(3);
		((Help) shown(Help.class)).commandAction(null, null);
		pick(4);
		assertNotSame(m, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void newGameUsesAPlayAndWithNoneBuysPlaysThatTheReplyAdds() throws Exception {
		game();
		// One of the five plays was spent.
		assertEquals("4", m.sunnetCanvas.vl);
		m.sunnetMenu();
		m.sunnetCanvas.vl = "0";
		// Replaces the server connection with one whose receive returns a bare message at once.
		m.smsconn = new MessageConnection() {
			public Message newMessage(String type) { return null; }
			public void send(Message msg) { }
			public Message receive() { return new Message() { }; }
			public void setMessageListener(MessageListener listener) { }
			public void close() { }
		};
		// With no plays, item 0 buys plays: it shows an alert and sends the purchase message.
		SunnetCanvas menu = pick(0);
		shown(Alert.class);
		assertTrue(out.toString().contains("sms://8733: MM2 DIGGOLD"));
		// Waits for the reply to raise the plays to 150.
		for (int i = 0; i < 50 && !menu.vl.equals("150"); i++) Thread.sleep(100);
		// closedCmd dismisses the alert and must return to the same menu object.
		m.commandAction(m.closedCmd, null);
		assertSame(menu, shown(SunnetCanvas.class));
		// A new Recorded reads the store, which shows the bought plays were saved.
		assertEquals("150", new Recorded().times);
	}

	@Test
	public void hookBringsTheItemValueAndLevelAtTargetGoesOn() throws Exception {
		GameCanvas game = game();
		// Pausing and resuming must keep the game screen current.
		MIDletBridge.getMIDletAccess(m).pauseApp();
		MIDletBridge.getMIDletAccess(m).startApp();
		Thread.sleep(300);
		assertSame(game, m.display.getCurrent());
		// Item 0 is placed two pixels left of centre and 2 * size down. The straight-down hook
		// meets it when length reaches size.
		game.itemX[0] = game.getWidth() / 2 - 2;
		game.itemY[0] = 2 * m.size;
		game.frame = 16;
		game.keyPressed(game.getKeyCode(Canvas.DOWN));
		// At most 100 ticks: out until the item is hit, then back 3 per tick.
		for (int i = 0; i < 100 && game.state != 0; i++) game.step();
		assertEquals(game.value[0], game.money);
		assertTrue(game.taken[0]);
		// Money equal to the target of 300 on the last tick passes level 1. The new target is 300
		// + 600 = 900, and money carries over.
		game.money = 300;
		game.time = 1;
		game.step();
		assertEquals(2, game.level);
		assertEquals(900, game.target);
		assertEquals(300, game.money);
	}

	@Test
	public void gameBelowTargetEndsTheScoreIsSentAndKeptInHighScores() throws Exception {
		GameCanvas game = game();
		// 250 is below the target of 300, so the last tick ends the game.
		game.money = 250;
		game.time = 1;
		game.step();
		assertTrue(game.interrupted);
		Form form = (Form) shown(Form.class);
		((TextField) form.get(1)).setString("An");
		// SmsC is private, so reflection reaches the command that sends the score.
		Field send = GoldMiner.class.getDeclaredField("SmsC");
		send.setAccessible(true);
		m.commandAction((Command) send.get(m), form);
		assertTrue(out.toString().contains("sms://6511: HCJ An+5+250"));
		// On top of 250, these leave the top five with 100 pushed out.
		int[] scores = {900, 100, 700, 500, 800};
		for (int i = 0; i < 5; i++) m.rc.addScore(scores[i]);
		assertArrayEquals(new int[] {900, 800, 700, 500, 250}, new Recorded().scores);
		pick(2);
		((Highscore) shown(Highscore.class)).keyPressed(0);
		shown(SunnetCanvas.class);
	}
}
