/*
 * An abstract base that takes on the Contract interface and declares no members of its own.
 */
package base;

import common.Contract;

public abstract class BaseHolder implements Contract {}
