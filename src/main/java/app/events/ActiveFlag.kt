package app.events

class ActiveFlag() {

    var active: Boolean = false
        private set
}
