// Stand-in for Brigadier's CommandDispatcher; a command it cannot run throws.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import java.util.*;
import java.util.regex.*;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        Matcher words = Pattern.compile("\"[^\"]*\"|[^ ]+").matcher(input);
        String error = "Unknown or incomplete command: " + input;
        ArgumentBuilder<S, ?> node = null;
        for (List<ArgumentBuilder<S, ?>> children = roots; words.find(); children = node.arguments) {
            // Takes the first child that parses and throws IllegalArgumentException; Brigadier
            // prefers a matching literal and throws CommandSyntaxException.
            node = children.stream().filter(child -> child.requirement.test(source) && child.parse(words.group(), arguments))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException(error));
        }
        if (node == null || node.command == null) throw new IllegalArgumentException(error);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
