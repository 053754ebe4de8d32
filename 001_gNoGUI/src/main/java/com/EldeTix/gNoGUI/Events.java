/*
 * Cancels right-clicks on chosen container and workstation blocks so their screens don't open,
 * with one separate check per block kind, each turned on by its own boolean config key. The
 * handler reads plugin.config afresh on every click. A click passes only when the player both
 * holds gng.use and is op.
 */
package com.EldeTix.gNoGUI;

import org.bukkit.Material;
import org.bukkit.block.Beacon;
import org.bukkit.block.Dispenser;
import org.bukkit.block.Dropper;
import org.bukkit.block.Furnace;
import org.bukkit.block.ShulkerBox;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Registered as a listener by gNGMain and holds no state beyond the plugin reference.
 */
public class Events implements Listener {
	
	/**
	 * Back-reference used only to read the plugin's config field when a click arrives.
	 */
	private gNGMain plugin;
	public Events(gNGMain inst) {
		plugin = inst;
    }
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent evt) {
		Player player = evt.getPlayer();
		
		// The action test runs before getClickedBlock, so left clicks and clicks on air never
		// reach the block lookup. The instanceof test matches any block whose state is a Beacon,
		// while the getType tests below each match exactly one material.
		if (plugin.config.getBoolean("noBeaconGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getState() instanceof Beacon) {
			// True unless the player has gng.use and is also op. For example, an op without the
			// permission is blocked, and so is a player who has the permission but is not op.
			if (!player.hasPermission("gng.use") || !player.isOp()) {
				evt.setCancelled(true);
			}
		}
		
		if (plugin.config.getBoolean("noCraftTableGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.WORKBENCH) {
			if (!player.hasPermission("gng.use") || !player.isOp()) {
				evt.setCancelled(true);
			}
		}
		
		if (plugin.config.getBoolean("noChestGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.CHEST) {
			if (!player.hasPermission("gng.use") || !player.isOp()) {
				evt.setCancelled(true);
			}
		}
		
		if (plugin.config.getBoolean("noTrappedChestGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.TRAPPED_CHEST) {
			if (!player.hasPermission("gng.use") || !player.isOp()) {
				evt.setCancelled(true);
			}
		}
		
		if (plugin.config.getBoolean("noEnderChestGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.ENDER_CHEST) {
			if (!player.hasPermission("gng.use") || !player.isOp()) {
				evt.setCancelled(true);
			}
		}
		
		// instanceof covers every shulker box colour, because each colour is its own material but
		// all share this state type.
		if (plugin.config.getBoolean("noShulkerBoxGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getState() instanceof ShulkerBox) {
			if (!player.hasPermission("gng.use") || !player.isOp()) {
				evt.setCancelled(true);
			}
		}
		
		if (plugin.config.getBoolean("noEnchantTableGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.ENCHANTMENT_TABLE) {
			if (!player.hasPermission("gng.use") || !player.isOp()) {
				evt.setCancelled(true);
			}
		}
		
		if (plugin.config.getBoolean("noFurnaceGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getState() instanceof Furnace) {
			if (!player.hasPermission("gng.use") || !player.isOp()) {
				evt.setCancelled(true);
			}
		}
		
		if (plugin.config.getBoolean("noDispenserGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getState() instanceof Dispenser) {
			if (!player.hasPermission("gng.use") || !player.isOp()) {
				evt.setCancelled(true);
			}
		}
		
		if (plugin.config.getBoolean("noDropperGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getState() instanceof Dropper) {
			if (!player.hasPermission("gng.use") || !player.isOp()) {
				evt.setCancelled(true);
			}
		}
		
		if (plugin.config.getBoolean("noHopperGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.HOPPER) {
			if (!player.hasPermission("gng.use") || !player.isOp()) {
				evt.setCancelled(true);
			}
		}
		
		if (plugin.config.getBoolean("noAnvilGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.ANVIL) {
			if (!player.hasPermission("gng.use") || !player.isOp()) {
				evt.setCancelled(true);
			}
		}
		
		if (plugin.config.getBoolean("noBrewingStandGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.BREWING_STAND) {
			if (!player.hasPermission("gng.use") || !player.isOp()) {
				evt.setCancelled(true);
			}
		}
		
	}
	
}
