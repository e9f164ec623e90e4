import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;

// Opens the SMS server connection on which the replies to bought plays arrive.
public class SmsServer {

	public static final String PORT = "5000";

	public SmsServer(GoldMiner midlet) {
		try {
			midlet.smsconn = (MessageConnection) Connector.open("sms://:" + PORT);
			midlet.smsconn.setMessageListener(midlet);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
