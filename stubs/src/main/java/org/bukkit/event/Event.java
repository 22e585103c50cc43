// Stand-in for the server API: only the members that the plug-in or the stand-in server calls.
package org.bukkit.event;

public abstract class Event {
}
