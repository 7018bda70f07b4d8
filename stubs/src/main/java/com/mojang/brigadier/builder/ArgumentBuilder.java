// Stand-in for Brigadier's ArgumentBuilder. The builder is also the node it describes: the
// stand-in dispatcher walks the builders themselves.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public Command<S> getCommand() {
        return command;
    }

    /** The child that the source may use and that takes the word, or null when there is none. */
    public ArgumentBuilder<S, ?> child(String word, S source, Map<String, Object> values) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child.requirement.test(source) && child.accepts(word, values)) return child;
        }
        return null;
    }

    /** Whether this node takes the word; an argument node keeps its parsed value in values. */
    protected abstract boolean accepts(String word, Map<String, Object> values) throws CommandSyntaxException;

    protected abstract T getThis();
}
