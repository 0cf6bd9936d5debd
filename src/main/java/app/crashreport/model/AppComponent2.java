/*
 * Groups the crash report's model types as nested classes under a holder that cannot be
 * instantiated; only the Process level carries data, in ProcessInfo, an immutable value built
 * through its Builder. A caller sets whichever fields it knows on a Builder and calls build(),
 * which copies them into a new ProcessInfo; any field never set keeps Java's default.
 */
package app.crashreport.model;

/**
 * The crash report's parts that the native bridge hands on: a session's report and the facts of
 * one running process.
 */
public final class AppComponent2 {

    /**
     * The private constructor stops the holder from being instantiated, so it only serves as a
     * namespace; CrashReport, Native and Process below use the same pattern.
     */
    private AppComponent2() {
    }

    /** A native crash session's report, as the native component gives it back. */
    public static final class ReportPayload {
    }

    public static final class CrashReport {
        private CrashReport() {
        }

        public static final class Native {
            private Native() {
            }

            public static final class Process {
                private Process() {
                }

                /** One process of the app: its name, pid, importance and whether it is the default one. */
                public static final class ProcessInfo {
                    private final String processName;
                    private final int pid;
                    private final int importance;
                    private final boolean defaultProcess;

                    /**
                     * Each builder field is copied once here, so later setter calls on the same
                     * builder do not change a ProcessInfo that was already built.
                     */
                    private ProcessInfo(Builder builder) {
                        this.processName = builder.processName;
                        this.pid = builder.pid;
                        this.importance = builder.importance;
                        this.defaultProcess = builder.defaultProcess;
                    }

                    public static Builder builder() {
                        return new Builder();
                    }

                    public String getProcessName() {
                        return processName;
                    }

                    public int getPid() {
                        return pid;
                    }

                    public int getImportance() {
                        return importance;
                    }

                    public boolean isDefaultProcess() {
                        return defaultProcess;
                    }

                    public static final class Builder {
                        /**
                         * Unset fields keep their defaults: a null name, pid 0, importance 0 and
                         * false for the default-process flag. build() passes them through without
                         * checks.
                         */
                        private String processName;
                        private int pid;
                        private int importance;
                        private boolean defaultProcess;

                        public Builder setProcessName(String processName) {
                            this.processName = processName;
                            return this;
                        }

                        public Builder setPid(int pid) {
                            this.pid = pid;
                            return this;
                        }

                        public Builder setImportance(int importance) {
                            this.importance = importance;
                            return this;
                        }

                        public Builder setDefaultProcess(boolean defaultProcess) {
                            this.defaultProcess = defaultProcess;
                            return this;
                        }

                        /**
                         * May be called more than once. Each call yields a separate ProcessInfo
                         * holding the builder's current values, so one builder can produce several
                         * records.
                         */
                        public ProcessInfo build() {
                            return new ProcessInfo(this);
                        }
                    }
                }
            }
        }
    }
}
