// Stand-in for the server API: only the members that the plug-in or the stand-in server calls.
package org.bukkit.command;

public abstract class Command {

    private String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
