package gateway

interface EventNetworkGateway
