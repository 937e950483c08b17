package app.gms.client;

/**
 * Empty final class, passed as an extra parameter type to SupervisorMessageCallback's constructor.
 */
public final class Placeholder {}
