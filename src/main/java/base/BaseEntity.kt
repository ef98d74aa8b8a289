package base

/**
 * Common parent of the config entities read from the backend.
 */
abstract class BaseEntity
