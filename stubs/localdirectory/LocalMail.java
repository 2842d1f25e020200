/*
 * Stand-in for a real mail server: a GreenMail SMTP server on 127.0.0.1 for the program's e-mail jobs
 * (test e-mail, scheduled runs that mail their export). Every message it receives is printed.
 *   java -cp <classpath> localdirectory.LocalMail [--port 3025]
 */
package localdirectory;

import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class LocalMail {
	public static GreenMail start(int port) {
		GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.start();
		return mail;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length == 2 && args[0].equals("--port") ? Integer.parseInt(args[1]) : 3025;
		GreenMail mail = start(port);
		System.out.println("Local SMTP server on 127.0.0.1:" + port);
		int seen = 0;
		while (true) {
			mail.waitForIncomingEmail(Long.MAX_VALUE, seen + 1);
			MimeMessage[] messages = mail.getReceivedMessages();
			for (; seen < messages.length; seen++) {
				System.out.println("Mail to " + String.join(", ", java.util.Arrays.stream(messages[seen].getAllRecipients())
						.map(Object::toString).toArray(String[]::new)) + ": " + messages[seen].getSubject());
			}
		}
	}
}
