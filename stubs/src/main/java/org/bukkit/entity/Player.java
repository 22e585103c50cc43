// Stand-in for the server API: only the members that the plug-in or the stand-in server calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends LivingEntity, CommandSender {
}
