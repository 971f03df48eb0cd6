// Stand-in for YetAnotherConfigLib's ControllerBuilder (not the real library): how an option's value is shown.
package dev.isxander.yacl3.api.controller;

public interface ControllerBuilder<T> { String format(T value); }
