// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();

	/** The state is of the material's kind: a Beacon for a BEACON, a plain BlockState for a CHEST. */
	BlockState getState();
}
