/*
 * A game MIDlet that sizes its graphics to the screen, loads and scales its images, and switches
 * the display between a splash screen, menu, game, help and high-score screens. It can also send
 * SMS messages, for buying play time and for submitting a high score. startApp computes a base
 * unit from the screen size before loading images, because every scaled image size is derived from
 * that unit. A background thread waits on an SMS connection and, when a message arrives, adds 150
 * to a counter held by the menu canvas and updates the purchase alert.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public class GoldMiner extends MIDlet implements Runnable, MessageListener, CommandListener {

 	public GameCanvas gamecanvas;
        public int ScreenWidth;
        public int ScreenHeight;
        public int size;
        public int hooksize;
        public Image HookImage;
        public Image P1Image;
        public Image P2Image;
        public Image T1Image;
        public Image GoldMinerImage;
        public Sprite ImageSprite;
        private ScreenSize GetScreenSize;
        public int LeftAligned = 0;
        public Display display;
        public static SunnetFlash sunnetFlash;
        public SunnetCanvas sunnetCanvas;
        public int itemSound = 1;
        public int langID;
        public Highscore highscore;
        private Help help;
        public Recorded rc = new Recorded();
        public boolean finishNewGame = false;
        public int langId = 1;
        
        boolean sound;
	private int level;
	private int money;

  MessageConnection smsconn = null;
  boolean done;
  Thread thread;
  String [] connections;
  Alert content;

  Command closedCmd = new Command("Back",Command.BACK,1);

  int buyType=0;
  Message msg;
  
 
    public Image bg;
    private Command SmsC;
    private TextField text;
    private int score=0;
    private SendMessage sendMessage = new SendMessage();
    
    /**
     * Sends the purchase SMS and shows an alert with no timeout, so it stays up until Back or
     * dismiss returns to the menu in commandAction. It then starts the receiver thread that waits
     * for the confirming reply.
     */
    public void buyTimes(){
        buyType = 0;               
        sendSMS("8733", "MM2 DIGGOLD");
        content = new Alert("Buying Times");
        content.setTimeout(Alert.FOREVER);
        content.addCommand(closedCmd);
        content.setCommandListener(this);
        content.setString("Bạn vui lòng đợi trong giây lát...");                
        getDisplay().setCurrent(content);
        thread = new Thread(this);
        thread.start();
    }
    
    public void sendSMS(String shortCode, String fullContent){
       sendMessage.sendSms(shortCode,fullContent);
       
    }
    
    /**
     * The score is kept in a field because commandAction reads it later, when the user picks the
     * send command. The name field accepts at most 20 characters.
     */
    public void SMShighScore(int score){
        this.score = score;
        Form form = new Form("Gửi điểm cao");
        SmsC = new Command("Gửi", Command.SCREEN, 1);
        form.append("Điểm của bạn là: "+score+". Bạn hãy gửi điểm để có cơ hội lên top cao thủ trong Game. Chúng tôi sẽ gửi tin nhắn thông báo vị trí của bạn. Giá: 5.000 đồng.");
        form.addCommand(SmsC);
        text = new TextField("Tên của bạn", "", 20, TextField.ANY);
        form.append(text);
        form.setCommandListener(this);
        display.setCurrent(form);    
    }

    /**
     * Picks the largest unit that fits a 24 by 29 grid, centres the grid horizontally, then
     * multiplies the unit by five. Example for 240x320: 240/24=10 and 320/29=11, so size is 10,
     * LeftAligned is (240-240)/2=0, and size becomes 50. For 176x208 the unit is 7, LeftAligned is
     * (176-168)/2=4, and size becomes 35.
     */
    private void setSizeofGame()
    {
            size= (ScreenWidth)/24;
            if (size>ScreenHeight/29)
            {
                size = ScreenHeight/29;
            }
            LeftAligned=(ScreenWidth-(size*24))/2;
            System.out.println("Size: "+this.size+ " "+LeftAligned+" "+ ScreenHeight);
            size*=5;
    }

    /**
     * Must run after setSizeofGame, since every target size is based on size. With size 50 the
     * sheet is 1300x50, which gives 26 frames of 50x50. The hook is 825x25, because (25*50)/50=25
     * and 25*33=825, and T1Image is 30x30. The division happens before the multiplication, so when
     * size is 35 the hook is 17 tall and 561 wide.
     */
    private void doResizeImage() throws IOException {          
        bg = Image.createImage(getClass().getResourceAsStream("bg.png"));
        bg = this.transparentResizeImage(bg, this.ScreenWidth, this.ScreenHeight);
        GoldMinerImage = Image.createImage(getClass().getResourceAsStream("goldMiner.png"));
        GoldMinerImage = this.transparentResizeImage(GoldMinerImage, size * 26, size);
        ImageSprite = new Sprite(GoldMinerImage, this.size, this.size);
        ImageSprite.setVisible(true);
        HookImage = Image.createImage(getClass().getResourceAsStream("newHook.png"));
        HookImage = this.transparentResizeImage(HookImage, (((25 * this.size) / 50) * 33), ((25 * this.size) / 50));
        T1Image = Image.createImage(getClass().getResourceAsStream("t.png"));
        T1Image = this.transparentResizeImage(T1Image, ((30 * this.size) / 50), ((30 * this.size) / 50));
  }
  /**
   * Reads the ARGB pixels, scales them, and rebuilds the image with alpha processing turned on, so
   * transparent pixels stay transparent after resizing.
   */
  public Image transparentResizeImage(Image temp, int wd, int ht) {
    int[] rgb = new int[temp.getWidth()*temp.getHeight()];
    temp.getRGB(rgb, 0, temp.getWidth(), 0, 0, temp.getWidth(), temp.getHeight());
    int[] rgb2 = reescalaArray(rgb, temp.getWidth(), temp.getHeight(), wd, ht);
    return Image.createRGBImage(rgb2, wd, ht, true);
  }
  
  // Nearest-neighbour scaling of an ARGB pixel array from x*y to x2*y2.
  private int[] reescalaArray(int[] ini,int x,int y,int x2,int y2) {
    int[] out= new int[x2*y2];
    for (int yy=0;yy<y2;yy++) {
      // Each output pixel copies its nearest source pixel. For example, when halving a width of 4,
      // xx values 0 and 1 read source columns 0 and 2.
      int dy=yy*y/y2;
      for (int xx=0;xx<x2;xx++) {
        int dx=xx*x/x2;
        out[(x2*yy)+xx]=ini[(x*dy)+dx];
      }
    }
    return out;
  }   
 /**
  * Always builds a new menu canvas and copies the sound and language settings into it before
  * showing it.
  */
 public void sunnetMenu(){
          if (sunnetCanvas!=null){
                  sunnetCanvas =null;      
          }
          sunnetCanvas = new SunnetCanvas(this);
          sunnetCanvas.itemSound = this.itemSound;
          sunnetCanvas.langId = this.langID;
          display.setCurrent(sunnetCanvas);
  }          
 /**
  * On the first call, the canvas that startApp built is reused because finishNewGame is still
  * false. Every later call replaces it with a fresh GameCanvas.
  */
 public void newGame(){
          if(this.finishNewGame)
          {
                  if (gamecanvas!=null){
                          gamecanvas=null;        
                  } 
                  gamecanvas = new GameCanvas(this);
          }
          finishNewGame = true;
          gamecanvas.interrupted=false;
          gamecanvas.doStartApp();
          display.setCurrent(gamecanvas);
  }
 /**
  * Built only once and then reused. Help, below, is rebuilt on every call.
  */
 public void Highscore() 
  {
          if(highscore == null)
          {
                  highscore = new Highscore(this);
          }
          Display.getDisplay(this).setCurrent(highscore);
  }
  public void Help() 
  {
          if (help!=null){
                  help = null;
          }
          help =  new Help(this);
          display.setCurrent(help);
  }
  public Display getDisplay(){
          return display;
  }

	public void startApp() {

            // A resume after pauseApp calls startApp again. This guard stops the screens and
            // images from being rebuilt a second time.
            if (display != null) return;
            new SmsServer(this);

                    itemSound = 1;
                    langID=1;
                    
                    GetScreenSize = new ScreenSize();
                    ScreenWidth = GetScreenSize.getWidth();
                    ScreenHeight = GetScreenSize.getHeight();
                    setSizeofGame();

                    
                    // If image loading fails, the trace is printed and startup continues, so any
                    // images not yet loaded stay null.
                    try
                    {
                            doResizeImage();
                    }
                    catch (Exception ex)
                    {
                            ex.printStackTrace();
                    }
                
                
                    
                    display = Display.getDisplay(this);
                    
                    gamecanvas = new GameCanvas(this);
                    finishNewGame = false;
                    sunnetFlash = new SunnetFlash(this);
                    display.setCurrent(sunnetFlash);
        
	}

	public void pauseApp() {
	}

	/**
	 * Drops the screen references and asks for garbage collection. It does not close smsconn.
	 */
	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		if(gamecanvas!=null){
                        gamecanvas = null;
                }
                if(sunnetCanvas!=null){
                        sunnetCanvas = null;
                }
                if(sunnetFlash!=null){
                        sunnetFlash = null;
                }

                Runtime.getRuntime().gc();
	}
	/**
	 * If destroyApp throws, notifyDestroyed is skipped and the exception is ignored.
	 */
	public void doExit() {
		try {
			destroyApp(true);
			notifyDestroyed();
		} catch (MIDletStateChangeException ex) {
		}
	}


  public void run(){


    
        try{

          // Blocks until a message arrives. Any message that is not null is counted as a purchase,
          // whatever its content.
          msg = smsconn.receive();
          
          if(msg != null) {

            // The counter is stored as a decimal string, so "20" becomes "170". If parsing fails
            // or any other exception occurs, the catch below leaves the value and the alert text
            // unchanged.
            sunnetCanvas.vl = ""+(Integer.parseInt(sunnetCanvas.vl)+150)+"";
            content.setString("150 times added!");
            
          }
          
        }catch(Exception e){

        }
        

  }


  public void notifyIncomingMessage(MessageConnection conn){

    // The thread field is not cleared in this class. Once buyTimes or an earlier notification has
    // set it, later notifications start no new reader.
    if(thread == null){
      done = false;
      thread = new Thread(this);
      thread.start();
    }

  }

  public void commandAction(Command command, Displayable displayable) {
       try
        {
                // Back on the purchase alert, or its dismissal, returns to the current menu
                // canvas.
                if(command == closedCmd || command == Alert.DISMISS_COMMAND){
                                sunnetCanvas.midlet = this;
                                this.getDisplay().setCurrent(sunnetCanvas);

                }
                if(command == SmsC){
                          String user = text.getString();
                          // For example, the name An with score 1200 produces "HCJ An+5+1200".
                          // After it is sent, a new menu canvas is shown.
                          String msg = "HCJ "+user+"+5+"+score;
                          String master = "6511";
                          sendSMS(master, msg);
                          sunnetMenu();
                          
                }
 
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
  }

    /**
     * Repeats startApp's setup without the display guard and without constructing SmsServer.
     */
    public void startAppBackup(GoldMiner midlet) {
                    itemSound = 1;
                    langID=1;
                    
                    GetScreenSize = new ScreenSize();
                    ScreenWidth = GetScreenSize.getWidth();
                    ScreenHeight = GetScreenSize.getHeight();
                    setSizeofGame();

                    
                    try
                    {
                            doResizeImage();
                    }
                    catch (Exception ex)
                    {
                            ex.printStackTrace();
                    }
                
                
                    
                    display = Display.getDisplay(this);
                    
                    gamecanvas = new GameCanvas(this);
                    finishNewGame = false;
                    sunnetFlash = new SunnetFlash(this);
                    display.setCurrent(sunnetFlash);

    }
}
