package MCP;

/** Can't be made (abstract): discovery prints the failure and goes on. */
public abstract class mod_Broken extends Mod {
	public mod_Broken(ApiController api) {
		super(api);
	}
}
