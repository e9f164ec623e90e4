/* Stand-in for the Wireless Messaging API (JSR 120), which no registry reached here serves: a message. */
package javax.wireless.messaging;

public interface Message {
}
