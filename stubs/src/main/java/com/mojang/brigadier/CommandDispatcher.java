// Brigadier replacement for this project.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Scanner;

public class CommandDispatcher<S> {

    private final CommandNode<S> root = new CommandNode<>(null, source -> true) {
        @Override
        public boolean parse(Scanner words, CommandContext<S> context) { return false; }
    };

    public CommandNode<S> getRoot() { return root; }

    /** Walks the tree one space-separated word a node, past nodes the source may not use. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Scanner words = new Scanner(input).useDelimiter(" +");
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = root;
        while (node != null && words.hasNext()) {
            CommandNode<S> parent = node;
            node = null;
            for (CommandNode<S> child : parent.getChildren()) {
                // First child that parses wins, no backtracking; Brigadier compares all branches.
                if (child.canUse(source) && child.parse(words, context)) {
                    node = child;
                    break;
                }
            }
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }
}
