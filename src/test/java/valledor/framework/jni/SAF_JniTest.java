/*
 * Tests SAF_Jni with and without its native library. The first test reads the version, expects
 * keyVerify to refuse an arbitrary key, and expects checkPidWithPort to match this process with
 * the TCP and UDP ports it holds open, and no longer with the TCP port once it is closed. The
 * second sets Settings.skipNativeLoad in a separate loader before SAF_Jni initializes there, so
 * its native calls find no library.
 */
package valledor.framework.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.app.platform.config.Settings;
import java.lang.reflect.InvocationTargetException;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import org.junit.Test;

public class SAF_JniTest {

	/** The README example. */
	@Test
	public void versionLicenceAndPorts() throws Exception {
		int pid = (int) ProcessHandle.current().pid();
		assertEquals(1, SAF_Jni.getVersion());
		assertFalse(SAF_Jni.keyVerify("dorvilix.xyfy", "any-key"));
		int port;
		// Port 0 lets the system pick free ports.
		try (ServerSocket server = new ServerSocket(0); DatagramSocket udp = new DatagramSocket(0)) {
			port = server.getLocalPort();
			assertTrue(SAF_Jni.checkPidWithPort(pid, port));
			assertTrue(SAF_Jni.checkPidWithPort(pid, udp.getLocalPort()));
		}
		assertFalse(SAF_Jni.checkPidWithPort(pid, port));
	}

	@Test
	public void withSkipNativeLoadTheClassLoadsAndNativeCallsFail() throws Exception {
		// a class loader of its own, so that SAF_Jni loads afresh, after the switch is set
		URL classes = SAF_Jni.class.getProtectionDomain().getCodeSource().getLocation();
		try (URLClassLoader fresh = new URLClassLoader(new URL[] { classes }, null)) {
			fresh.loadClass(Settings.class.getName()).getField("skipNativeLoad").setBoolean(null, true);
			Class<?> saf = Class.forName(SAF_Jni.class.getName(), true, fresh);
			// Reflection wraps the UnsatisfiedLinkError in an InvocationTargetException.
			InvocationTargetException e = assertThrows(InvocationTargetException.class,
					() -> saf.getMethod("getVersion").invoke(null));
			assertTrue(e.getCause() instanceof UnsatisfiedLinkError);
		}
	}

}
