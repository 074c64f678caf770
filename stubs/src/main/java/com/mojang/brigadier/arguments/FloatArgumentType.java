// Brigadier replacement for this project.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

import java.util.Scanner;

public class FloatArgumentType implements ArgumentType<Float> {

    public static FloatArgumentType floatArg() { return new FloatArgumentType(); }

    public static float getFloat(CommandContext<?> context, String name) { return context.getArgument(name, Float.class); }

    /**
     * Float.valueOf accepts NaN, which Brigadier's floatArg rejects.
     */
    @Override
    public Float parse(Scanner words) { return Float.valueOf(words.next()); }
}
