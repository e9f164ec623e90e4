import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SendMessage {

	public void sendSms(String shortCode, String content) {
		try {
			MessageConnection conn = (MessageConnection) Connector.open("sms://" + shortCode);
			TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
			msg.setPayloadText(content);
			conn.send(msg);
			conn.close();
		} catch (Exception e) {
			// Errors are printed and not rethrown, so callers cannot tell whether the message went
			// out.
			e.printStackTrace();
		}
	}
}
