// Brigadier replacement for this project.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

import java.util.Scanner;

public class IntegerArgumentType implements ArgumentType<Integer> {

    public static IntegerArgumentType integer() { return new IntegerArgumentType(); }

    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    /**
     * Integer.valueOf accepts a leading plus sign, which Brigadier's integer() rejects.
     */
    @Override
    public Integer parse(Scanner words) { return Integer.valueOf(words.next()); }
}
