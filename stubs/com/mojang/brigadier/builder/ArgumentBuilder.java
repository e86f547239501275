// Stand-in for Brigadier's ArgumentBuilder: a fixed word, or with a type a named argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.*;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;
    private final String name;
    private final ArgumentType<?> type;

    ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

    public T requires(Predicate<S> requirement) { this.requirement = requirement; return (T) this; }
    public T then(ArgumentBuilder<S, ?> argument) { arguments.add(argument); return (T) this; }
    public T executes(Command<S> command) { this.command = command; return (T) this; }

    public boolean parse(String word, Map<String, Object> parsed) {
        if (type == null) return word.equals(name);
        // A rejected word gives false here; Brigadier's argument parsing throws instead.
        parsed.put(name, type.parse(word));
        return parsed.get(name) != null;
    }
}
