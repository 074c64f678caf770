// Brigadier replacement for this project.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {

    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(command, requirement);
        this.literal = literal;
    }

    public String getLiteral() { return literal; }

    /**
     * Returns false on a mismatch, where Brigadier's literal node throws a syntax exception.
     */
    @Override
    public boolean parse(Scanner words, CommandContext<S> context) {
        if (!words.hasNext(Pattern.quote(literal))) return false;
        words.next();
        return true;
    }
}
