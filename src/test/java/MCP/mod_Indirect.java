package MCP;

/** Not a direct subclass of Mod: discovery skips it. */
public class mod_Indirect extends mod_Test {
	public mod_Indirect(ApiController api) {
		super(api);
	}
}
