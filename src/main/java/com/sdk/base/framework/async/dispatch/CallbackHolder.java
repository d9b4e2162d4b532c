package com.sdk.base.framework.async.dispatch;

/**
 * What MainThreadHandler hands to a dispatcher: its result (args[0]) or its progress values.
 */
final class CallbackHolder<Data> {
  final Dispatcher dispatcher;
  final Data[] args;

  @SafeVarargs CallbackHolder(Dispatcher dispatcher, Data... args) {
    this.dispatcher = dispatcher;
    this.args = args;
  }
}
