// Stand-in server host: a player driven from the console.
package standin;

import java.util.UUID;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftHumanEntity;
import org.bukkit.entity.Player;

public class ConsolePlayer extends CraftHumanEntity implements Player {
	private final String name;
	private final UUID uuid;
	private String playerListName;
	private String displayName;
	private String customName;
	private boolean customNameVisible;

	public ConsolePlayer(String name, UUID uuid) {
		this.name = name;
		this.uuid = uuid;
		this.playerListName = name;
		this.displayName = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public void setPlayerListName(String name) {
		// Null is kept; CraftBukkit substitutes the player's name.
		playerListName = name;
	}

	public String getPlayerListName() {
		return playerListName;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		// Null is kept; CraftBukkit falls back to the name.
		displayName = name;
	}

	@Override
	public void setCustomName(String name) {
		customName = name;
	}

	@Override
	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}
}
