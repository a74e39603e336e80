// The start: plays the Unity game's part. It starts the account-server stand-in on 127.0.0.1,
// points the app at it, signs in the Google player given as input (or none), launches
// UnityPlayerActivity under Robolectric and calls Login(), Pay(id, ext) and GetDeviceInfo() as
// the game's scripts do; the UnityPlayer stand-in prints every message the game receives.
// Inputs (system properties): player.id, player.name, player.email, pay.id, pay.ext.
package host;

import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.android.gms.games.PlayGames;
import com.unity3d.player.UnityPlayer;

import me.fendedex.coc.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnityGame {
	/** Runs the UI thread's tasks until the condition holds; fails after 20 seconds. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Starts the account-server stand-in, with the app's key, and points the app at it. */
	public static AccountServerStub startAccountServer() throws Exception {
		String appKey = RuntimeEnvironment.getApplication().getPackageManager()
				.getApplicationInfo("me.fendedex.coc", PackageManager.GET_META_DATA)
				.metaData.getString("fendedex_app_key");
		AccountServerStub server = AccountServerStub.start(appKey);
		System.setProperty("fendedex.account.url", server.url());
		return server;
	}

	static void awaitMessage(final String method) throws InterruptedException {
		until(() -> UnityPlayer.messages.stream().anyMatch(m -> m.startsWith("GameMgr." + method + " ")));
	}

	@Test
	public void play() throws Exception {
		startAccountServer();
		String playerId = System.getProperty("player.id");
		if (playerId != null) {
			PlayGames.player = new PlayGames.Player(playerId, System.getProperty("player.name"),
					System.getProperty("player.email"));
		}
		UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		game.Login();
		awaitMessage("OnAuthLoginResp");
		game.Pay(System.getProperty("pay.id", "gem_1"), System.getProperty("pay.ext", "shop42"));
		awaitMessage("OnPayResp");
		System.out.println("GetDeviceInfo: \"" + game.GetDeviceInfo() + "\"");
	}
}
