/* Stand-in for the phone's SMS network, loaded by MicroEmulator for "sms://" URLs; a connection is its
 * own text message. send prints the address and the text; receive never returns (billing answers unpaid). */
package org.microemu.cldc.sms;

import java.io.InterruptedIOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection, TextMessage {
	String address;
	String text;

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
		Connection conn = new Connection();
		conn.address = name;
		return conn;
	}

	public Message newMessage(String type) {
		return this;
	}

	public void setPayloadText(String text) {
		this.text = text;
	}

	public void send(Message msg) {
		System.out.println("SMS to " + address + ": " + text);
	}

	public synchronized Message receive() throws InterruptedIOException {
		try {
			while (true) {
				wait();
			}
		} catch (InterruptedException e) {
			throw new InterruptedIOException();
		}
	}

	public void setMessageListener(MessageListener listener) {
	}

	public void close() {
	}
}
