package stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/** What the plug-ins' tests share: the console server, loading the module's plug-in from a data folder of the test's own. */
public abstract class ConsoleSession {
	protected static final String BLOCKS = "BEACON WORKBENCH CHEST TRAPPED_CHEST ENDER_CHEST PURPLE_SHULKER_BOX ENCHANTMENT_TABLE FURNACE DISPENSER DROPPER HOPPER ANVIL BREWING_STAND";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	protected ByteArrayOutputStream out = new ByteArrayOutputStream();

	protected ConsoleServer start() throws Exception {
		out.reset();
		ConsoleServer server = new ConsoleServer(dir.getRoot(), new PrintStream(out, true));
		server.load(new File("target/classes"));
		return server;
	}

	/** What the server prints from its start to its stop, with these console lines between. */
	protected String run(String... lines) throws Exception {
		ConsoleServer server = start();
		for (String line : lines) {
			server.handle(line);
		}
		server.stop();
		return out.toString();
	}

	/** How many of the 13 blocks a right-click cancels, after the setup lines. */
	protected int cancelled(String... setup) throws Exception {
		String[] lines = Stream.concat(Stream.of(setup), Stream.of(BLOCKS.split(" ")).map(block -> "click " + block)).toArray(String[]::new);
		return run(lines).split(": cancelled", -1).length - 1;
	}

	protected File config() {
		return new File(dir.getRoot(), "plugins/gNoGUI/config.yml");
	}

	protected Map<String, Object> toggles() throws Exception {
		try (FileInputStream in = new FileInputStream(config())) {
			return new Yaml().load(in);
		}
	}

	protected void setToggle(String key, boolean value) throws Exception {
		Files.writeString(config().toPath(), Files.readString(config().toPath()).replace(key + ": " + !value, key + ": " + value));
	}
}
