// Stand-in for Brigadier's StringArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType string() { return new StringArgumentType(); }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    @Override
    public String parse(String word) {
        // Backslash escapes inside quotes stay unprocessed here, unlike Brigadier.
        return word.matches("\".*\"") ? word.substring(1, word.length() - 1) : word.matches("[0-9A-Za-z_.+-]+") ? word : null;
    }
}
