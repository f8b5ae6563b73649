package usecase

/**
 * The add/edit category screen's use case for leaving a share group. The component builds it
 * without inputs; leaving runs through GroupShareHelper with LeaveShareGroupCallback, which logs
 * under this name.
 */
class LeaveShareGroupUseCase
