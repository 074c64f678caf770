// Brigadier replacement for this project.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

import java.util.Scanner;

/** Only the greedy kind, which takes the rest of the line. */
public class StringArgumentType implements ArgumentType<String> {

    public static StringArgumentType greedyString() { return new StringArgumentType(); }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    @Override
    public String parse(Scanner words) {
        return words.nextLine().stripLeading();
    }
}
