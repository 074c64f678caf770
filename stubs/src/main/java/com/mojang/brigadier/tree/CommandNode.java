// Brigadier replacement for this project.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.Predicate;

public abstract class CommandNode<S> {

    private final List<CommandNode<S>> children = new ArrayList<>();
    private final Command<S> command;
    private final Predicate<S> requirement;

    protected CommandNode(Command<S> command, Predicate<S> requirement) {
        this.command = command;
        this.requirement = requirement;
    }

    public Command<S> getCommand() { return command; }

    public List<CommandNode<S>> getChildren() { return children; }

    public void addChild(CommandNode<S> node) { children.add(node); }

    public boolean canUse(S source) { return requirement.test(source); }

    /** Reads this node's next word: false, reading nothing, when the word is not this node's. */
    public abstract boolean parse(Scanner words, CommandContext<S> context);
}
