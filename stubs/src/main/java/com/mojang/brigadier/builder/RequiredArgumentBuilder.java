// Brigadier replacement for this project.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Scanner;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {

    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public CommandNode<S> build() {
        return withChildren(new CommandNode<>(command, requirement) {
            @Override
            public boolean parse(Scanner words, CommandContext<S> context) {
                context.withArgument(name, type.parse(words));
                // Never rejects; Brigadier drops failed branches.
                return true;
            }
        });
    }
}
