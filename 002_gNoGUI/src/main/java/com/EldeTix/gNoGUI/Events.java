/*
 * Stops players from opening the screens of chosen container and workstation blocks. One interact
 * handler runs thirteen independent checks, one per block kind. Each check is switched on by a
 * boolean key in the plugin's shared config, which is read when the event fires. A matching
 * right-click is cancelled, so the block's screen never opens. The config field is assigned in the
 * main class's onEnable, so the handler depends on that having run.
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

public class Events implements Listener {
	/**
	 * Owning plugin, kept so that each event reads the config object the plugin holds at that
	 * moment.
	 */
	private gNGMain plugin;

	public Events(gNGMain inst) {
		this.plugin = inst;
	}


	/**
	 * No check returns early, so several checks may match one click. Cancelling twice has the same
	 * effect as cancelling once.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent evt) {
		Player p = evt.getPlayer();
		// The action test comes before getClickedBlock(), so a click in the air, which has no
		// block, stops at the short-circuit. Beacons are matched by block state type rather than
		// by a Material value.
		if (plugin.config.getBoolean("noBeaconGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getState() instanceof Beacon) {
			// Cancels unless the player both has gnbg.use and is an operator. For example, an
			// operator without the permission gives false || true, so the click is still
			// cancelled.
			if (!p.hasPermission("gnbg.use") || !p.isOp()) {
				evt.setCancelled(true);
			}
		}
		
		// A Material comparison matches only that exact block type.
		if (plugin.config.getBoolean("noCraftTableGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.WORKBENCH) {
			if (!p.hasPermission("gnbg.use") || !p.isOp()) {
				evt.setCancelled(true);
			}
		}
		if (plugin.config.getBoolean("noChestGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.CHEST) {
			if (!p.hasPermission("gnbg.use") || !p.isOp()) {
				evt.setCancelled(true);
			}
			
		}
		if (plugin.config.getBoolean("noTrappedChestGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.TRAPPED_CHEST) {
			if (!p.hasPermission("gnbg.use") || !p.isOp()) {
				evt.setCancelled(true);
			}
			
		}
		if (plugin.config.getBoolean("noEnderChestGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.ENDER_CHEST) {
			if (!p.hasPermission("gnbg.use") || !p.isOp()) {
				evt.setCancelled(true);
			}
			
		}
		// Testing the state type lets every block whose state is a ShulkerBox match, whatever its
		// Material.
		if (plugin.config.getBoolean("noShulkerBoxGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getState() instanceof ShulkerBox) {
			if (!p.hasPermission("gnbg.use") || !p.isOp()) {
				evt.setCancelled(true);
			}
			
		}
		if (plugin.config.getBoolean("noEnchantTableGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.ENCHANTMENT_TABLE) {
			if (!p.hasPermission("gnbg.use") || !p.isOp()) {
				evt.setCancelled(true);
			}
			
		}
		if (plugin.config.getBoolean("noFurnaceGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getState() instanceof Furnace) {
			if (!p.hasPermission("gnbg.use") || !p.isOp()) {
				evt.setCancelled(true);
			}
			
		}
		if (plugin.config.getBoolean("noDispenserGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getState() instanceof Dispenser) {
			if (!p.hasPermission("gnbg.use") || !p.isOp()) {
				evt.setCancelled(true);
			}
			
		}
		if (plugin.config.getBoolean("noDropperGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getState() instanceof Dropper) {
			if (!p.hasPermission("gnbg.use") || !p.isOp()) {
				evt.setCancelled(true);
			}
			
		}
		if (plugin.config.getBoolean("noHopperGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.HOPPER) {
			if (!p.hasPermission("gnbg.use") || !p.isOp()) {
				evt.setCancelled(true);
			}
			
		}
		if (plugin.config.getBoolean("noAnvilGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.ANVIL) {
			if (!p.hasPermission("gnbg.use") || !p.isOp()) {
				evt.setCancelled(true);
			}
			
		}
		if (plugin.config.getBoolean("noBrewingStandGUI") && evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock().getType() == Material.BREWING_STAND) {
			if (!p.hasPermission("gnbg.use") || !p.isOp()) {
				evt.setCancelled(true);
			}
			
		}
		
		
	}
	
}
