// Stand-in for YACL's controller type: shows an option's value and reads a typed one.
package dev.isxander.yacl3.api.controller;

public interface ControllerBuilder<T> {
    String format(T value);

    T parse(String text);
}
